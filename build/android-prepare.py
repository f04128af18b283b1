#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aars and makes R with Debian's aapt.

Usage: android-prepare.py TARGET_DIR
- main AARs: classes.jar and libs/*.jar go into target/classes, test AARs' into target/test-classes;
- each AAR's res is copied to target/android/res/<name>, mended where aapt v1 cannot read it;
- aapt builds target/resources.ap_ (read by Robolectric) and the R classes in
  target/generated-sources/r for the app and every library with resources.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
project = os.path.dirname(target)
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(project, "src/main/AndroidManifest.xml")
app_res = os.path.join(project, "src/main/res")
work = os.path.join(target, "android")
gen = os.path.join(target, "generated-sources/r")
stamp = os.path.join(work, ".stamp")


def newest(paths):
    times = [0.0]
    for p in paths:
        for root, _, files in os.walk(p) if os.path.isdir(p) else [("", [], [p])]:
            times += [os.path.getmtime(os.path.join(root, f)) for f in files if os.path.exists(os.path.join(root, f))]
    return max(times)


if os.path.exists(stamp) and os.path.exists(os.path.join(target, "classes/androidx")) \
        and os.path.getmtime(stamp) >= newest([app_res, manifest, os.path.join(target, "aars")]):
    sys.exit(0)


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for entry in jar.namelist():
                        if not entry.endswith("/") and not re.match(r"META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$", entry):
                            jar.extract(entry, into)


def mend_values(text):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item name="\1" type="id"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item name="\1" type="id"/>', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r"<attr format=\"[^\"]*\" (name=\"android:)", r"<attr \1", text)
    text = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
    text = re.sub(r"\s*<attr name=\"android:lStar\"\s*/>", "", text)
    return text


def copy_res(src, dest, macros):
    for folder in os.listdir(src):
        version = re.search(r"-v(\d+)", folder)
        if version and int(version.group(1)) > 29:
            continue
        for path in glob.glob(os.path.join(src, folder, "*")):
            out = os.path.join(dest, folder, os.path.basename(path))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not path.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith("values"):
                text = mend_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(out, "w", encoding="utf-8").write(text)


shutil.rmtree(work, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
res_dirs, packages = [], []
for kind, into in (("main", "classes"), ("test", "test-classes")):
    for aar in sorted(glob.glob(os.path.join(target, "aars", kind, "*.aar"))):
        unpack_classes(aar, os.path.join(target, into))
        if kind != "main":
            continue
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            if "R.txt" in names and z.read("R.txt").strip():
                packages.append(package)
            if not any(n.startswith("res/") and not n.endswith("/") for n in names):
                continue
            raw = os.path.join(work, "raw", name)
            z.extractall(raw, [n for n in names if n.startswith("res/")])
        macros = {}
        for values in glob.glob(os.path.join(raw, "res/values*/*.xml")):
            for m in re.finditer(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", open(values, encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()
        dest = os.path.join(work, "res", name)
        copy_res(os.path.join(raw, "res"), dest, macros)
        res_dirs.append(dest)

command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "--extra-packages", ":".join(sorted(set(packages))),
           "-M", manifest, "-S", app_res]
for d in res_dirs:
    command += ["-S", d]
command += ["-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_")]
subprocess.run(command, check=True)

# core reads R.styleable.ColorStateListItem_android_lStar, an API 31 attribute that aapt v1 cannot
# hold: it points at the library's own lStar attribute instead.
for r_java in glob.glob(os.path.join(gen, "**/R.java"), recursive=True):
    text = open(r_java, encoding="utf-8").read()
    m = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\w+);", text)
    if m and "ColorStateListItem_android_lStar" not in text:
        text = text.replace(m.group(0), m.group(0) + "\n    public static %sint ColorStateListItem_android_lStar=%s;" % (m.group(1) or "", m.group(2)))
        open(r_java, "w", encoding="utf-8").write(text)
open(stamp, "w").close()
