"""Writes each library's R class from its R.txt with the ids the app's link gave."""
import os, re, sys
from collections import defaultdict

app_txt, aar_dir, out = sys.argv[1:4]
app = {}
for line in open(app_txt):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    app[(typ, name)] = (kind, value)

by_pkg = defaultdict(set)
for lib in os.listdir(aar_dir):
    r, man = os.path.join(aar_dir, lib, "R.txt"), os.path.join(aar_dir, lib, "AndroidManifest.xml")
    if not (os.path.exists(r) and os.path.exists(man)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    for line in open(r):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in app:
            by_pkg[pkg].add((parts[1], parts[2]))

for pkg, names in by_pkg.items():
    if pkg == "com.galritec":
        continue
    types = defaultdict(list)
    for typ, name in sorted(names):
        kind, value = app[(typ, name)]
        jt = "int[]" if kind == "int[]" else "int"
        value = value.replace("{", "new int[] {") if kind == "int[]" else value
        types[typ].append(f"    public static {jt} {name} = {value};")
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for typ, fields in types.items():
            f.write(f"  public static final class {typ} {{\n" + "\n".join(fields) + "\n  }\n")
        f.write("}\n")
