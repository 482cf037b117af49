"""Inlines Material's <macro> resources (which Debian's aapt2 cannot read) into their users."""
import os, re, sys

res = sys.argv[1]
values = os.path.join(res, "values", "values.xml")
if os.path.exists(values):
    text = open(values, encoding="utf-8").read()
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    if macros:
        for _ in range(5):
            for k, v in macros.items():
                macros[k] = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], v)
        for root, _, files in os.walk(res):
            for f in files:
                p = os.path.join(root, f)
                if not f.endswith(".xml"):
                    continue
                s = open(p, encoding="utf-8").read()
                t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
                t = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], t)
                if t != s:
                    open(p, "w", encoding="utf-8").write(t)
