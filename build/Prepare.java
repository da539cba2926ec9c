// The build step that Maven cannot do itself (run by exec-maven-plugin in generate-sources):
// puts the AARs' classes on the class path, compiles the resources with Debian's aapt, writes the
// R classes and Robolectric's test_config.properties, and lays out the source tree that kotlinc
// and javac compile: src/main/java and stubs/ less README's "Left out of the build" list.

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prepare {
    /**
     * Package of the app's generated R class and Robolectric's android_custom_package; also the
     * application id when the app manifest has no package attribute.
     */
    static final String APP_PACKAGE = "com.selmevo.contacts.dialer";
    /**
     * Framework resource APK that aapt links against with -I; frameworkAttrs also dumps it for the
     * android attribute names.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Both are set at the start of main, and every helper reads them, so no helper works before
     * main has run. base is args[0] made absolute, and target is base/target.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // args[0] must be given. Making it absolute also makes every path written into
        // test_config.properties absolute.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path genSrc = target.resolve("gen-src");
        // Cleared first so that a source file deleted since the last run, or newly listed in the
        // README, does not survive in gen-src.
        deleteTree(genSrc);
        Set<String> leftOut = leftOutList();
        copySources(base.resolve("src/main/java"), genSrc, leftOut);
        // Stubs are copied second and with no exclusions, so a stub at the same relative path
        // replaces the main source copied just before it.
        copySources(base.resolve("stubs"), genSrc, Set.of());

        List<Path> libRes = new ArrayList<>();
        List<Path> libManifests = new ArrayList<>();
        // Keyed by the package a library manifest declares. Several AARs with one package add
        // their R.txt paths to the same list, in sorted AAR order.
        Map<String, List<Path>> libRtxt = new LinkedHashMap<>();
        unpackAars(target.resolve("aars/main"), target.resolve("classes"), libRes, libManifests, libRtxt);
        // Test AARs only add classes to test-classes. The null lists make unpackAars skip their
        // resources, manifests and R.txt.
        unpackAars(target.resolve("aars/test"), target.resolve("test-classes"), null, null, null);

        Path manifest = target.resolve("merged/AndroidManifest.xml");
        // Must come after the main-AAR unpack, which is what fills libManifests.
        mergeManifests(base.resolve("src/main/AndroidManifest.xml"), libManifests, manifest);
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        resDirs.addAll(libRes);
        Path ids = target.resolve("gen-ids");
        writeIds(resDirs, ids);
        // The id scan runs before gen-ids joins the list, and index 1 then places it right after
        // the app's res. For example, [src/main/res, libA, libB] becomes [src/main/res, gen-ids,
        // libA, libB].
        resDirs.add(1, ids);

        Path rtxtDir = target.resolve("rtxt");
        Files.createDirectories(rtxtDir);
        // --auto-add-overlay lets a later -S directory add resources the earlier ones lack. -m
        // with -J writes R.java under aapt-r, and --output-text-symbols writes R.txt into rtxtDir.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--max-res-version", "30", "-M", manifest.toString(), "-I", FRAMEWORK));
        for (Path r : resDirs) {
            // Directories that do not exist, such as an absent src/main/res, are left off the
            // command.
            if (Files.isDirectory(r)) { cmd.add("-S"); cmd.add(r.toString()); }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Path rJava = target.resolve("aapt-r");
        deleteTree(rJava);
        Files.createDirectories(rJava);
        cmd.addAll(List.of("-J", rJava.toString(), "--output-text-symbols", rtxtDir.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // run throws on a non-zero exit, so a failed aapt stops main before any R class or test
        // config is written.
        run(cmd);
        // aapt's R.txt holds the final values for the app's and every library's resources, and
        // writeRClasses turns it into R.java files inside gen-src.
        writeRClasses(rtxtDir.resolve("R.txt"), libRtxt, genSrc);

        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Placed under test-classes so that the file is on the test class path at
        // com/android/tools.
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk="
                + target.resolve("resources.ap_") + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    /** README's "Left out of the build" section: lines "- `path/under/src/main/java`: reason". */
    static Set<String> leftOutList() throws IOException {
        Set<String> out = new HashSet<>();
        // in is true only between a heading starting with "## Left out of the build" and the next
        // "## " heading. A "### " line does not start with "## ", so it leaves in unchanged.
        boolean in = false;
        for (String line : Files.readAllLines(base.resolve("README.md"))) {
            if (line.startsWith("## ")) in = line.startsWith("## Left out of the build");
            Matcher m = Pattern.compile("^- `([^`]+)`").matcher(line);
            // For example, "- `ui/Foo.kt`: unused" adds ui/Foo.kt. copySources compares this with
            // each file's path relative to the source root, so an entry naming a directory
            // excludes nothing.
            if (in && m.find()) out.add(m.group(1));
        }
        return out;
    }

    static void copySources(Path from, Path to, Set<String> leftOut) throws IOException {
        // A missing root, such as having no stubs directory, copies nothing.
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes become slashes so README entries also match on Windows.
                String rel = from.relativize(p).toString().replace('\\', '/');
                if (leftOut.contains(rel)) continue;
                Path dst = to.resolve(rel);
                Files.createDirectories(dst.getParent());
                Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unpackAars(Path dir, Path classes, List<Path> res, List<Path> manifests,
                           Map<String, List<Path>> rtxt) throws IOException {
        if (!Files.isDirectory(dir)) return;
        Files.createDirectories(classes);
        List<Path> aars;
        // Sorted so the unpack order is the same on every run. When two jars hold the same class
        // file, the AAR last in name order wins.
        try (Stream<Path> s = Files.list(dir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            // For example, foo-1.2.aar unpacks into target/aar-res/foo-1.2.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = target.resolve("aar-res/" + name);
            // Cleared for each AAR so the copies below, which do not replace existing files, never
            // meet a leftover from an earlier run.
            deleteTree(out);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classes); }
                    } else if (res != null && (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
                        Path dst = out.resolve(n);
                        Files.createDirectories(dst.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, dst); }
                    }
                }
            }
            // Test AARs, which have null lists, stop here.
            if (res == null) continue;
            Path mf = out.resolve("AndroidManifest.xml");
            if (Files.exists(mf)) {
                manifests.add(mf);
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
                // The first package attribute names the library's R package. Without it, or
                // without an R.txt, the library gets no R class, though its manifest is still
                // merged.
                if (m.find() && Files.exists(out.resolve("R.txt"))) rtxt.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(out.resolve("R.txt"));
            }
            if (Files.isDirectory(out.resolve("res"))) {
                // Rewritten in place before aapt reads it.
                filterLibraryRes(out.resolve("res"));
                res.add(out.resolve("res"));
            }
        }
    }

    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // META-INF is skipped except for *.kotlin_module files, which kotlinc reads to find
            // top-level Kotlin declarations on the class path.
            if (e.isDirectory() || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module"))) continue;
            Path dst = classes.resolve(n);
            Files.createDirectories(dst.getParent());
            // Copies only the current entry. A later jar with the same entry name overwrites the
            // earlier file.
            Files.copy(zin, dst, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Rewrites what aapt v1 rejects in a library's res: macros, id tags, % dimens, API 30+ attrs. */
    static void filterLibraryRes(Path res) throws IOException {
        // Computed once per build and shared by every library through the frameworkAttrs cache.
        Set<String> publicAttrs = frameworkAttrs();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        // The first pass collects macros from every XML file, so a use may name a macro defined in
        // another file.
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern macroUse = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : files) {
            String x = Files.readString(f), y = macro.matcher(x).replaceAll("");
            // The search restarts from the beginning after each substitution, so a macro value
            // that itself uses @macro/ is expanded too. An unknown name becomes @null, and for
            // example <macro name="m">@color/x</macro> turns @macro/m into @color/x.
            for (Matcher m; (m = macroUse.matcher(y)).find(); ) {
                y = y.substring(0, m.start()) + macros.getOrDefault(m.group(1), "@null") + y.substring(m.end());
            }
            // Only files in values* directories, such as values-night, get the id, dimen and
            // attribute rewriting.
            if (f.getParent().getFileName().toString().startsWith("values")) y = filterValues(y, publicAttrs);
            if (!y.equals(x)) Files.writeString(f, y);
        }
    }

    static String filterValues(String y, Set<String> publicAttrs) {
        y = y.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Both the self-closing and the bodied id tag become an id item, and any body text is
        // dropped.
        y = y.replaceAll("<id name=\"([^\"]+)\">[^<]*</id>", "<item type=\"id\" name=\"$1\"/>");
        // For example, <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
        // name="w">50%</item>.
        y = y.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        Matcher m = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(y);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        m.appendTail(sb);
        m = Pattern.compile("\\s*<(attr|item)\\b[^>]*name=\"android:([A-Za-z_]+)\"[^>]*?(/>|>[^<]*</(attr|item)>)").matcher(sb.toString());
        sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, publicAttrs.contains(m.group(2)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    static Set<String> frameworkAttrs;
    static Set<String> frameworkAttrs() throws IOException {
        // Cached in the static field, so aapt dump runs at most once per build, however many
        // libraries there are.
        if (frameworkAttrs != null) return frameworkAttrs;
        frameworkAttrs = new HashSet<>();
        Matcher m = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z_]+)").matcher(output(List.of("aapt", "dump", "resources", FRAMEWORK)));
        while (m.find()) frameworkAttrs.add(m.group(1));
        return frameworkAttrs;
    }

    /** aapt v1 fails on forward references to ids: declare every id the XML uses. */
    static void writeIds(List<Path> resDirs, Path out) throws IOException {
        Set<String> ids = new TreeSet<>();
        // Matches both @id/x and @+id/x. The TreeSet removes duplicates and sorts, so @+id/title
        // and @id/title give one item and the file comes out the same on every run.
        Pattern p = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        for (Path r : resDirs) {
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = p.matcher(Files.readString(f));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.createDirectories(out.resolve("values"));
        Files.writeString(out.resolve("values/gen_ids.xml"), sb.append("</resources>\n").toString());
    }

    /** The application id: the app manifest's package (the R classes keep APP_PACKAGE). */
    static String applicationId(String manifest) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        // Its result replaces ${applicationId} in library manifests.
        return m.find() ? m.group(1) : APP_PACKAGE;
    }

    /** The app's manifest with each library's permissions and components. */
    static void mergeManifests(Path app, List<Path> libs, Path out) throws IOException {
        String x = Files.readString(app);
        // Holds permission names and component keys alike. The app's own permissions are seeded so
        // that no library can add one a second time.
        Set<String> have = new HashSet<>();
        StringBuilder perms = new StringBuilder(), comps = new StringBuilder();
        Map<String, StringBuilder> merged = new LinkedHashMap<>();
        // Matches only self-closing uses-permission and uses-permission-sdk-23 elements, even
        // across line breaks.
        Pattern perm = Pattern.compile("<uses-permission(-sdk-23)?\\s[^>]*?/>", Pattern.DOTALL);
        Matcher own = perm.matcher(x);
        while (own.find()) have.add(name(own.group()));
        Pattern comp = Pattern.compile("<(activity|service|receiver|provider)\\s[^>]*?(/>|>.*?</\\1>)", Pattern.DOTALL);
        for (Path lib : libs) {
            String l = Files.readString(lib).replace("${applicationId}", applicationId(x));
            l = l.replaceAll("\\s+tools:[A-Za-z]+=\"[^\"]*\"", "");
            Matcher m = perm.matcher(l);
            while (m.find()) if (have.add(name(m.group()))) perms.append("    ").append(m.group()).append('\n');
            int a = l.indexOf("<application");
            // A library manifest with no application element adds permissions only.
            if (a < 0) continue;
            Matcher c = comp.matcher(l.substring(a));
            while (c.find()) {
                // The key is the tag plus android:name, so provider with a.B gives "providera.B",
                // and an activity and a service with the same name stay apart.
                String key = c.group(1) + name(c.group());
                if (have.add(key)) {
                    merged.put(key, new StringBuilder(c.group()));
                    continue;
                }
                // A component two libraries declare (androidx.startup's InitializationProvider) gets
                // the meta-data of both, as the manifest merger does.
                StringBuilder e = merged.get(key);
                Matcher md = Pattern.compile("<meta-data\\s[^>]*?/>", Pattern.DOTALL).matcher(c.group());
                // A self-closing first declaration has no "</", so it takes no meta-data. New
                // meta-data goes before the last closing tag, and one whose android:name already
                // appears is skipped.
                while (e != null && e.lastIndexOf("</") >= 0 && md.find()) {
                    if (e.indexOf(name(md.group()) + "\"") < 0) e.insert(e.lastIndexOf("</"), md.group() + "\n");
                }
            }
        }
        for (StringBuilder e : merged.values()) comps.append("        ").append(e).append('\n');
        // quoteReplacement stops a $ in the merged text from being read as a group reference.
        x = x.replaceFirst("(<application)", Matcher.quoteReplacement(perms.toString()) + "\n    $1");
        x = x.replaceFirst("(</application>)", Matcher.quoteReplacement(comps.toString()) + "    $1");
        Files.createDirectories(out.getParent());
        Files.writeString(out, x);
    }

    static String name(String element) {
        Matcher m = Pattern.compile("android:name=\"([^\"]+)\"").matcher(element);
        // An element with no android:name is keyed by its whole text, so two identical unnamed
        // elements still count as duplicates.
        return m.find() ? m.group(1) : element;
    }

    /** The app's R with every symbol, and one R per library package with that library's symbols. */
    static void writeRClasses(Path appRtxt, Map<String, List<Path>> libRtxt, Path genSrc) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        Map<String, String> decl = new LinkedHashMap<>();
        for (String line : Files.readAllLines(appRtxt)) {
            // A line such as "int id title 0x7f0a0001" splits into kind, type, name and value. The
            // limit of 4 keeps an int[] value such as "{ 0x1, 0x2 }" whole.
            String[] t = line.split(" ", 4);
            if (t.length < 4) continue;
            values.put(t[1] + " " + t[2], t[3]);
            decl.put(t[1] + " " + t[2], t[0]);
        }
        // The app R gets every symbol in the final R.txt, library symbols included.
        writeR(APP_PACKAGE, values.keySet(), decl, values, genSrc);
        for (Map.Entry<String, List<Path>> lib : libRtxt.entrySet()) {
            // A library in the app's own package is skipped, because the app R already holds its
            // symbols.
            if (lib.getKey().equals(APP_PACKAGE)) continue;
            Set<String> keys = new LinkedHashSet<>();
            Map<String, String> libDecl = new HashMap<>();
            for (Path rtxt : lib.getValue()) {
                for (String line : Files.readAllLines(rtxt)) {
                    String[] t = line.split(" ", 4);
                    if (t.length < 4) continue;
                    // A library R lists only its own symbols but takes their values from the app's
                    // R.txt, so each id has the same value in every R class.
                    keys.add(t[1] + " " + t[2]);
                    libDecl.put(t[1] + " " + t[2], t[0]);
                }
            }
            writeR(lib.getKey(), keys, libDecl, values, genSrc);
        }
    }

    static void writeR(String pkg, Set<String> keys, Map<String, String> decl, Map<String, String> values, Path genSrc) throws IOException {
        // The TreeMap orders the nested classes by type name, while fields keep the key order.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : keys) {
            String[] k = key.split(" ");
            String kind = decl.get(key);
            String v = values.get(key);
            // A symbol that is missing from the app's R.txt gets 0, or { } for an int[].
            if (v == null) v = kind.equals("int[]") ? "{ }" : "0";
            types.computeIfAbsent(k[0], t -> new StringBuilder())
                    .append("    public static final ").append(kind).append(' ').append(k[1]).append(" = ").append(v).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        // For example, package a.b is written to gen-src/a/b/R.java.
        Path f = genSrc.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.append("}\n").toString());
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        // inheritIO sends aapt's messages to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd));
    }

    static String output(List<String> cmd) throws IOException {
        // stderr is merged into the returned text.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parent directories. A path that does not
            // exist is left alone.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
