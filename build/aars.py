#!/usr/bin/env python3
"""Puts the AAR libraries into the Maven build and makes R with Debian's aapt.

Maven puts no AAR on a class path, so this unpacks each AAR's classes into target/classes (test-only
AARs into target/test-classes), gathers each AAR's res/ (rewriting the aapt2-only syntax that aapt 1
does not read), and runs aapt over the app's res/ and theirs: R.java for the app and every library
package, and the binary resources apk that Robolectric loads.

Usage: aars.py TARGET_DIR BASE_DIR   (Maven runs it in generate-sources)
"""
import os, re, shutil, subprocess, sys, zipfile

target, base = sys.argv[1], sys.argv[2]
work = os.path.join(target, "aar")


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                jar = os.path.join(work, "jar.tmp")
                with open(jar, "wb") as f:
                    f.write(z.read(entry))
                with zipfile.ZipFile(jar) as j:
                    for c in j.namelist():
                        if not c.endswith("/") and not c.startswith("META-INF/"):
                            j.extract(c, into)


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    return text


def fix_layout(text):
    return re.sub(r'"@id/', '"@+id/', text)


def copy_res(aar, dest):
    found = False
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry.startswith("res/") and not entry.endswith("/"):
                found = True
                out = os.path.join(dest, entry)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                data = z.read(entry)
                if entry.endswith(".xml"):
                    text = data.decode("utf-8")
                    if "/values" in entry:
                        text = fix_values(text)
                    elif "/layout" in entry:
                        text = fix_layout(text)
                    data = text.encode("utf-8")
                with open(out, "wb") as f:
                    f.write(data)
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        has_r = found or "R.txt" in z.namelist()
    return package if has_r else None, found


def main():
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    main_aars = read_list("aars-main.txt")
    test_aars = [a for a in read_list("aars-test.txt") if a not in main_aars]
    packages, res_dirs = [], []
    for i, aar in enumerate(main_aars):
        unpack_classes(aar, os.path.join(target, "classes"))
        dest = os.path.join(work, str(i))
        package, has_res = copy_res(aar, dest)
        if package and package not in packages and package != "android.calltech.com":
            packages.append(package)
        if has_res:
            res_dirs.append(os.path.join(dest, "res"))
    for aar in test_aars:
        unpack_classes(aar, os.path.join(target, "test-classes"))
    gen = os.path.join(target, "generated-sources", "aapt")
    os.makedirs(gen, exist_ok=True)
    os.makedirs(os.path.join(target, "aapt"), exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-I", "/usr/share/android-framework-res/framework-res.apk",
           "-J", gen, "-F", os.path.join(target, "aapt", "resources.apk"),
           "-S", os.path.join(base, "src/main/res")]
    # Maven lists dependents before the libraries they build on; aapt takes the first match.
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)


main()
