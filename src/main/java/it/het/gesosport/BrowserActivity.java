package it.het.gesosport;

/**
 * In-app page: loads the ".link" address under the ".title" toolbar (club document, privacy
 * policies), as BrowserAdvActivity does when no ".html" extra is given.
 */
public class BrowserActivity extends BrowserAdvActivity {
}
