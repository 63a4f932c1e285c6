#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes,
their res (with three fixes aapt 1 needs) and the app's res go through aapt, which writes R
for the app, for it.evroza.xpay and for each AAR's package, and target/app.ap_ for Robolectric."""
import glob, os, re, shutil, subprocess, sys, zipfile

base = sys.argv[1]
target = sys.argv[2]
classes = os.path.join(target, "classes")
work = os.path.join(target, "aar-unpacked")
os.makedirs(classes, exist_ok=True)
shutil.rmtree(work, ignore_errors=True)
res_dirs, packages = [], []
for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
    out = os.path.join(work, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        for f in glob.glob(os.path.join(res, "values*", "*.xml")):
            t = open(f, encoding="utf-8").read()
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
            t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
            open(f, "w", encoding="utf-8").write(t)
        for f in glob.glob(os.path.join(res, "layout*", "*.xml")):
            t = open(f, encoding="utf-8").read()
            open(f, "w", encoding="utf-8").write(t.replace('"@id/', '"@+id/'))
        res_dirs.append(res)
        packages.append(package)
gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
       "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
       "-S", os.path.join(base, "src/main/res")]
for r in res_dirs:
    cmd += ["-S", r]
cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen,
        "-F", os.path.join(target, "app.ap_"),
        "--extra-packages", ":".join(sorted(set(packages)) + ["it.evroza.xpay"])]
if os.path.isdir(os.path.join(base, "src/main/assets")):
    cmd += ["-A", os.path.join(base, "src/main/assets")]
subprocess.run(cmd, check=True)
test_res = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(test_res, exist_ok=True)
with open(os.path.join(test_res, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\n" % os.path.join(target, "app.ap_"))
    f.write("android_merged_manifest=%s\n" % os.path.join(base, "src/main/AndroidManifest.xml"))
    f.write("android_custom_package=it.het.gesosport\n")
