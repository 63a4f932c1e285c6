package start;

/** Starts the stand-in servers of stubs/ on 127.0.0.1, once per JVM. */
public final class StandIns {
    private StandIns() {}

    public static synchronized void start() throws Exception {
        gesosport.AppServer.start();
        xpay.GatewayServer.start();
        braintree.BraintreeServer.start();
    }
}
