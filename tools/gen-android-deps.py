#!/usr/bin/env python3
"""Flatten the Android (AAR) dependency graph into a pinned Maven dependency list.

Why: Gradle-published androidx POMs (a) reference AAR modules without <type>aar</type>
(Maven then asks for a .jar that is not served -> 404), (b) use exact ranges like [1.7.6]
between siblings (Maven: "Could not resolve version conflict"), and (c) expect Gradle's
"highest version wins", not Maven's "nearest wins".  This script resolves the graph the
Gradle way (highest wins, type taken from each POM's <packaging>) and prints <dependency>
entries, each with a wildcard exclusion, to paste between the GENERATED markers of pom.xml.

Dev-time only (needs the Maven mirror); CI uses the committed pom.xml.
Usage: tools/gen-android-deps.py [--write pom.xml]
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = os.environ.get("MAVEN_REPO_URL", "https://repo.maven.apache.org/maven2")
CACHE = os.path.expanduser("~/.cache/gen-android-deps")

# (group, artifact, version, scope) -- the direct Android deps of the app.
ROOTS = [
    ("org.jetbrains.kotlin", "kotlin-stdlib", "2.4.21", "compile"),
    ("androidx.compose.material3", "material3-android", "1.3.1", "compile"),
    ("androidx.compose.foundation", "foundation-android", "1.7.6", "compile"),
    ("androidx.compose.foundation", "foundation-layout-android", "1.7.6", "compile"),
    ("androidx.compose.ui", "ui-android", "1.7.6", "compile"),
    ("androidx.compose.runtime", "runtime-android", "1.7.6", "compile"),
    ("androidx.compose.material", "material-android", "1.7.6", "compile"),
    ("androidx.compose.animation", "animation-android", "1.7.6", "compile"),
    ("androidx.activity", "activity-compose", "1.9.3", "compile"),
    ("androidx.appcompat", "appcompat", "1.7.0", "compile"),
    ("com.google.android.material", "material", "1.12.0", "compile"),
    ("androidx.fragment", "fragment-ktx", "1.6.2", "compile"),
    ("androidx.core", "core-ktx", "1.13.1", "compile"),
    ("androidx.recyclerview", "recyclerview", "1.3.2", "compile"),
    ("androidx.constraintlayout", "constraintlayout", "2.1.4", "compile"),
    ("androidx.cardview", "cardview", "1.0.0", "compile"),
    ("androidx.coordinatorlayout", "coordinatorlayout", "1.2.0", "compile"),
    ("androidx.viewpager", "viewpager", "1.0.0", "compile"),
    ("androidx.viewpager2", "viewpager2", "1.1.0", "compile"),
    ("androidx.work", "work-runtime-ktx", "2.8.1", "compile"),
    ("androidx.room", "room-runtime", "2.6.1", "compile"),
    ("androidx.sqlite", "sqlite-framework", "2.4.0", "compile"),
    ("androidx.media3", "media3-exoplayer", "1.4.1", "compile"),
    ("androidx.media3", "media3-extractor", "1.4.1", "compile"),
    ("androidx.profileinstaller", "profileinstaller", "1.3.1", "compile"),
    ("androidx.databinding", "viewbinding", "8.5.2", "compile"),
    ("androidx.arch.core", "core-runtime", "2.2.0", "compile"),
    ("androidx.lifecycle", "lifecycle-process", "2.8.7", "compile"),
    ("androidx.lifecycle", "lifecycle-viewmodel-savedstate", "2.8.7", "compile"),
    ("org.jetbrains.kotlinx", "kotlinx-coroutines-android", "1.8.1", "compile"),
    ("com.google.firebase", "firebase-common", "21.0.0", "compile"),
    ("com.google.firebase", "firebase-messaging", "24.0.1", "compile"),
    ("com.google.firebase", "firebase-analytics", "22.1.0", "compile"),
    ("com.google.firebase", "firebase-crashlytics", "19.3.0", "compile"),
    ("com.google.firebase", "firebase-sessions", "2.0.7", "compile"),
    ("com.google.firebase", "firebase-iid", "21.1.0", "compile"),
    ("com.google.firebase", "firebase-installations", "18.0.0", "compile"),
    ("com.google.firebase", "firebase-config-interop", "16.0.1", "compile"),
    ("com.google.firebase", "firebase-dynamic-links", "18.0.0", "compile"),
    ("com.google.firebase", "firebase-datatransport", "19.0.0", "compile"),
    ("com.google.firebase", "firebase-encoders-proto", "16.0.0", "compile"),
    ("com.google.android.datatransport", "transport-backend-cct", "3.3.0", "compile"),
    ("com.google.android.gms", "play-services-base", "18.5.0", "compile"),
    ("com.google.android.gms", "play-services-maps", "19.0.0", "compile"),
    ("com.google.android.gms", "play-services-tasks", "18.2.0", "compile"),
    ("com.squareup.retrofit2", "retrofit", "2.11.0", "compile"),
    ("com.squareup.okhttp3", "okhttp", "4.12.0", "compile"),
    ("com.squareup.okhttp3", "logging-interceptor", "4.12.0", "compile"),
    ("com.squareup.moshi", "moshi", "1.15.1", "compile"),
    ("com.google.code.gson", "gson", "2.10.1", "compile"),
    ("com.squareup.wire", "wire-runtime-jvm", "4.9.3", "compile"),
    ("com.squareup.wire", "wire-moshi-adapter", "4.9.3", "compile"),
    ("org.greenrobot", "eventbus", "3.3.1", "compile"),
    ("io.reactivex.rxjava2", "rxjava", "2.2.21", "compile"),
    ("org.threeten", "threetenbp", "1.6.8", "compile"),
    ("com.annimon", "stream", "1.2.2", "compile"),
    ("com.facebook.fresco", "fresco", "3.1.3", "compile"),
    ("com.facebook.fresco", "imagepipeline-okhttp3", "3.1.3", "compile"),
    ("com.facebook.soloader", "soloader", "0.10.5", "compile"),
    ("com.facebook.android", "facebook-core", "16.3.0", "compile"),
    ("com.appsflyer", "af-android-sdk", "6.12.2", "compile"),
    ("io.branch.sdk.android", "library", "5.2.0", "compile"),
    ("com.prolificinteractive", "material-calendarview", "1.4.3", "compile"),
    ("com.mikepenz", "iconics-core", "3.2.5", "compile"),
    ("com.mikepenz", "fontawesome-typeface", "4.7.0.2", "compile"),
    ("com.mikepenz", "google-material-typeface", "3.0.1.3.original", "compile"),
    ("com.afollestad.material-dialogs", "core", "0.9.6.0", "compile"),
    ("jp.wasabeef", "recyclerview-animators", "4.0.2", "compile"),
    ("com.jakewharton", "butterknife", "10.2.3", "compile"),
    ("com.googlecode.libphonenumber", "libphonenumber", "8.13.27", "compile"),
    ("com.google.guava", "guava", "33.0.0-android", "compile"),
    ("com.amazonaws", "aws-android-sdk-s3", "2.74.0", "compile"),
    ("me.zhanghai.android.materialratingbar", "library", "1.4.0", "compile"),
    ("net.yslibrary.keyboardvisibilityevent", "keyboardvisibilityevent", "3.0.0-RC3", "compile"),
    ("com.wdullaer", "materialdatetimepicker", "4.2.3", "compile"),
    ("com.vdurmont", "emoji-java", "5.1.1", "compile"),
    ("io.github.ShawnLin013", "number-picker", "2.4.13", "compile"),
    ("com.scottyab", "rootbeer-lib", "0.1.0", "compile"),
    ("com.neovisionaries", "nv-i18n", "1.29", "compile"),
    # test
    ("androidx.compose.ui", "ui-test-junit4-android", "1.7.6", "test"),
    ("androidx.test", "monitor", "1.8.0", "test"),          # what robolectric 4.18.1 asks for
    ("androidx.test.espresso", "espresso-idling-resource", "3.7.0", "test"),
]
# Platforms (BOMs): their versions take part in "highest wins" for modules that are in the graph.
BOMS = [("androidx.compose", "compose-bom", "2025.01.00")]
# Never emit these (no classes, not served, or provided elsewhere).
SKIP = {
    ("org.jetbrains.kotlin", "kotlin-stdlib-common"),
    ("org.jetbrains.kotlin", "kotlin-test-common"),
    ("org.jetbrains.kotlin", "kotlin-test-annotations-common"),
    ("junit", "junit"),  # declared by hand
    ("javax.inject", "javax.inject"),  # comes with dagger at compile scope; a test-scope pin would hide it
    ("org.json", "json"),  # android-all has org.json
    ("com.mikepenz", "library-core"),  # asked by fontawesome-typeface, not served
}
# Never emit a group (pre-AndroidX support libraries that the androidx ones replace).
SKIP_GROUP = {"com.android.support"}
# Force versions (applied after resolution), e.g. {("androidx.core","core"): "1.13.1"}
FORCE = {
    ("org.jetbrains.kotlin", "kotlin-stdlib-jdk7"): "2.4.21",
    ("org.jetbrains.kotlin", "kotlin-stdlib-jdk8"): "2.4.21",
}
# Force a whole group to one version (Gradle aligns these groups; pick one the mirror serves for all).
FORCE_GROUP = {"androidx.lifecycle": "2.8.7", "androidx.collection": "1.4.4"}


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            q = {"alpha": 0, "beta": 0, "rc": 1}
            m = re.match(r"([a-zA-Z]+)(\d*)", p)
            if m and m.group(1).lower() in ("alpha", "beta", "rc", "dev"):
                rank = {"dev": -1, "alpha": 0, "beta": 1, "rc": 2}[m.group(1).lower()]
                out.append((0, rank, int(m.group(2) or 0)))
            else:
                out.append((1, 0, p))
    # release (no qualifier) sorts above pre-releases of same numbers
    out.append((1.5, 0, ""))
    return out


def cmpmax(a, b):
    if a is None:
        return b
    try:
        return a if vkey(a) >= vkey(b) else b
    except TypeError:
        return a if a >= b else b


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        with open(local, "rb") as f:
            return f.read()
    url = f"{REPO}/{path}"
    try:
        data = urllib.request.urlopen(url, timeout=60).read()
    except Exception as e:
        raise RuntimeError(f"cannot fetch {url}: {e}")
    os.makedirs(os.path.dirname(local), exist_ok=True)
    with open(local, "wb") as f:
        f.write(data)
    return data


def exists(path):
    try:
        req = urllib.request.Request(f"{REPO}/{path}", method="HEAD")
        urllib.request.urlopen(req, timeout=60)
        return True
    except Exception:
        return False


def strip_ns(root):
    for el in root.iter():
        if "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    return root


_pom_cache = {}


def pom(g, a, v):
    key = (g, a, v)
    if key in _pom_cache:
        return _pom_cache[key]
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    root = strip_ns(ET.fromstring(fetch(path)))
    props = {"project.version": v, "pom.version": v, "project.groupId": g}
    parent = root.find("parent")
    parent_deps = []
    parent_dm = {}
    if parent is not None:
        pg, pa, pv = (parent.findtext(x) for x in ("groupId", "artifactId", "version"))
        pp = pom(pg, pa, pv)
        props.update(pp["props"])
        parent_deps = pp["deps"]
        parent_dm = pp["dm"]
    for p in root.findall("properties/*"):
        props[p.tag] = (p.text or "").strip()

    def sub(s):
        if s is None:
            return None
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s.strip()

    dm = dict(parent_dm)
    for d in root.findall("dependencyManagement/dependencies/dependency"):
        dg, da = sub(d.findtext("groupId")), sub(d.findtext("artifactId"))
        if sub(d.findtext("scope")) == "import":
            continue
        dm[(dg, da)] = sub(d.findtext("version"))
    deps = list(parent_deps)
    for d in root.findall("dependencies/dependency"):
        scope = sub(d.findtext("scope")) or "compile"
        if scope not in ("compile", "runtime"):
            continue
        if (sub(d.findtext("optional")) or "false") == "true":
            continue
        dg, da = sub(d.findtext("groupId")), sub(d.findtext("artifactId"))
        dv = sub(d.findtext("version")) or dm.get((dg, da))
        excl = {(sub(e.findtext("groupId")), sub(e.findtext("artifactId"))) for e in d.findall("exclusions/exclusion")}
        deps.append((dg, da, dv, sub(d.findtext("type")) or None, excl))
    packaging = sub(root.findtext("packaging")) or "jar"
    res = {"props": props, "deps": deps, "dm": dm, "packaging": packaging}
    _pom_cache[key] = res
    return res


def norm_version(v):
    if v is None:
        return None
    v = v.strip()
    if v.startswith("[") or v.startswith("("):
        inner = v[1:-1].split(",")
        return (inner[0] or inner[-1]).strip()
    return v


def excluded(ga, excl):
    g, a = ga
    return any((eg in ("*", g)) and (ea in ("*", a)) for eg, ea in excl)


def bom_constraints():
    out = {}
    for g, a, v in BOMS:
        for ga, bv in pom(g, a, v)["dm"].items():
            if bv:
                out[ga] = cmpmax(out.get(ga), norm_version(bv))
    return out


def resolve():
    bom = bom_constraints()
    selected = {}
    for g, a, v, _ in ROOTS:
        selected[(g, a)] = cmpmax(selected.get((g, a)), v)
    while True:
        for ga in selected:
            selected[ga] = FORCE.get(ga, FORCE_GROUP.get(ga[0], selected[ga]))
        requested = {}
        constraints = dict(bom)
        reach_main = set()
        order = []
        # BFS from roots with current selections
        queue = [((g, a), frozenset(), s) for g, a, _, s in ROOTS]
        seen = set()
        while queue:
            ga, excl, scope = queue.pop(0)
            if (ga, excl, scope) in seen:
                continue
            seen.add((ga, excl, scope))
            if ga not in order:
                order.append(ga)
            if scope == "compile":
                reach_main.add(ga)
            v = selected[ga]
            try:
                pp = pom(ga[0], ga[1], v)
                children = pp["deps"]
                # Gradle writes a module's dependency constraints into <dependencyManagement>
                for cga, cv in pp["dm"].items():
                    if cv and cga not in SKIP:
                        constraints[cga] = cmpmax(constraints.get(cga), norm_version(cv))
            except RuntimeError:
                children = []  # not served at this version; a higher one may be selected next round
            for dg, da, dv, dtype, dexcl in children:
                dga = (dg, da)
                if dga in SKIP or dg in SKIP_GROUP or excluded(dga, excl):
                    continue
                dv = norm_version(dv)
                if dv is None:
                    continue
                requested[dga] = cmpmax(requested.get(dga), dv)
                if dga not in selected:
                    selected[dga] = FORCE.get(dga, FORCE_GROUP.get(dg, dv))
                queue.append((dga, excl | frozenset(dexcl), scope))
        new = {}
        for ga in order:
            v = selected[ga]
            if ga in requested:
                v = cmpmax(v, requested[ga])
            if ga in constraints:
                v = cmpmax(v, constraints[ga])
            for g, a, rv, _ in ROOTS:
                if (g, a) == ga:
                    v = cmpmax(v, rv)
            new[ga] = FORCE.get(ga, FORCE_GROUP.get(ga[0], v))
        if new == {k: selected[k] for k in order} and len(new) == len(order):
            return order, new, reach_main
        selected = new


def main():
    order, sel, reach_main = resolve()
    out = []
    report = []
    for ga in order:
        g, a = ga
        v = sel[ga]
        try:
            p = pom(g, a, v)
        except RuntimeError as e:
            report.append(f"POM NOT SERVED {g}:{a}:{v} ({e})")
            continue
        typ = "aar" if p["packaging"] == "aar" else "jar"
        dep_pairs = {(d[0], d[1]) for d in p["deps"]}
        # KMP root publications (androidx "ui" -> "ui-android"): their jar holds only klib metadata.
        if ((g, a + "-android") in dep_pairs or (g, a + "-jvm") in dep_pairs):
            report.append(f"skip KMP root {g}:{a}:{v}")
            continue
        if p["packaging"] == "pom":
            report.append(f"skip pom-only {g}:{a}:{v}")
            continue
        art = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{typ}"
        if not exists(art):
            if typ == "jar" and exists(art[:-3] + "aar"):
                typ = "aar"
            else:
                report.append(f"NOT SERVED {g}:{a}:{v}:{typ}")
                continue
        scope = "compile" if ga in reach_main else "test"
        out.append((g, a, v, typ, scope))
    xml = []
    for g, a, v, typ, scope in out:
        x = f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        if typ != "jar":
            x += f"<type>{typ}</type>"
        if scope != "compile":
            x += f"<scope>{scope}</scope>"
        x += "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        xml.append(x)
    block = "\n".join(xml)
    for r in report:
        print(r, file=sys.stderr)
    print(f"{len(out)} dependencies ({sum(1 for o in out if o[3]=='aar')} AARs)", file=sys.stderr)
    if len(sys.argv) > 2 and sys.argv[1] == "--write":
        path = sys.argv[2]
        text = open(path).read()
        begin, end = "<!-- BEGIN GENERATED android deps -->", "<!-- END GENERATED android deps -->"
        i, j = text.index(begin) + len(begin), text.index(end)
        text = text[:i] + "\n" + block + "\n    " + text[j:]
        open(path, "w").write(text)
    else:
        print(block)


if __name__ == "__main__":
    main()
