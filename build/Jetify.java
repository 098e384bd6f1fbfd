/*
 * Rewrites references to old support-library names, in place, inside compiled classes and XML
 * files under each folder passed as an argument. main walks each folder and skips files that lack
 * the old prefix. It sends .class files to rewriteClass and .xml files to rewriteXml, and both
 * apply the pairs in MAP as plain substring replacements. Each rewriter returns the very array it
 * was given when nothing changed, and main relies on that identity to leave such files unwritten
 * and uncounted.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * What Gradle's Jetifier does for the pre-AndroidX libraries the app uses (material-calendarview 1.4.3,
 * material-dialogs 0.9.6.0): their references to the old support classes point at the AndroidX ones.
 * Rewrites the names in the constant pool of every .class file and in every .xml file under the folders
 * given. Run by android-prepare.sh: java build/Jetify.java DIR...
 */
public class Jetify {

    /**
     * Insertion order is kept because map and rewriteXml apply the pairs in that order. A key
     * matches anywhere inside a string, so "Landroid/support/v4/view/ViewPager;" becomes
     * "Landroidx/viewpager/widget/ViewPager;", and inner-class names with a $ suffix move too.
     */
    static final Map<String, String> MAP = new LinkedHashMap<>();

    static {
        // A package prefix, so every class under it is moved by this one entry.
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter");
        MAP.put("android/support/v4/util/SparseArrayCompat", "androidx/collection/SparseArrayCompat");
        MAP.put("android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap");
        MAP.put("android/support/v4/content/res/ResourcesCompat", "androidx/core/content/res/ResourcesCompat");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        MAP.put("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager");
        MAP.put("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager");
        MAP.put("android/support/v7/widget/AppCompatEditText", "androidx/appcompat/widget/AppCompatEditText");
    }

    public static void main(String[] args) throws IOException {
        int changed = 0;
        for (String dir : args) {
            List<Path> files;
            // The walk stream holds open directory handles, so it is closed before any file is
            // read or rewritten.
            try (Stream<Path> walk = Files.walk(Path.of(dir))) {
                files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
            }
            for (Path file : files) {
                String name = file.toString();
                byte[] in = Files.readAllBytes(file);
                // ISO-8859-1 maps each byte to one char, so this is a byte-level search that never
                // fails to decode. Class files store names with slashes, other files are searched
                // for the dotted form, and a file without a match is neither parsed nor written.
                if (!new String(in, StandardCharsets.ISO_8859_1).contains(name.endsWith(".class") ? "android/support/" : "android.support.")) continue;
                // Files that are neither .class nor .xml come back as the same array and so are
                // never written.
                byte[] out = name.endsWith(".class") ? rewriteClass(in) : name.endsWith(".xml") ? rewriteXml(in) : in;
                // This compares references, not content, because a rewriter signals no change by
                // returning its input.
                if (out != in) {
                    Files.write(file, out);
                    changed++;
                }
            }
        }
        System.out.println("jetify: " + changed + " files");
    }

    static String map(String s) {
        // Each replacement runs on the result of the previous one.
        for (Map.Entry<String, String> e : MAP.entrySet()) s = s.replace(e.getKey(), e.getValue());
        return s;
    }

    static byte[] rewriteXml(byte[] in) {
        String s = new String(in, StandardCharsets.UTF_8);
        String t = s;
        // Keys and values are turned into dotted names, so android.support.v7.widget.RecyclerView
        // in a layout becomes androidx.recyclerview.widget.RecyclerView.
        for (Map.Entry<String, String> e : MAP.entrySet()) t = t.replace(e.getKey().replace('/', '.'), e.getValue().replace('/', '.'));
        return t.equals(s) ? in : t.getBytes(StandardCharsets.UTF_8);
    }

    /** Copies the class file, rewriting each CONSTANT_Utf8 entry; the rest is copied as it is. */
    static byte[] rewriteClass(byte[] in) throws IOException {
        DataInputStream data = new DataInputStream(new java.io.ByteArrayInputStream(in));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        // The first int is the magic number, and the second packs the minor and major version.
        out.writeInt(data.readInt());
        out.writeInt(data.readInt());
        // The pool count is one more than the number of slots, so entries run from index 1 to
        // count - 1.
        int count = data.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = data.readUnsignedByte();
            out.writeByte(tag);
            int size;
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use the same two-byte length and modified UTF-8 as the
                    // class-file format. writeUTF throws if a rewritten string exceeds 65535
                    // encoded bytes, and the continue skips the raw copy below.
                    String s = data.readUTF();
                    String t = map(s);
                    changed |= !t.equals(s);
                    out.writeUTF(t);
                    continue;
                // Fixed-size entries are copied raw, and the sizes here exclude the tag byte
                // already written.
                case 7: case 8: case 16: case 19: case 20: size = 2; break;
                case 15: size = 3; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: size = 4; break;
                // Long and double entries take two pool slots, so the index skips one.
                case 5: case 6: size = 8; i++; break;
                // The exception propagates out of main, so the remaining files are not processed.
                default: throw new IOException("constant pool tag " + tag);
            }
            byte[] b = new byte[size];
            data.readFully(b);
            out.write(b);
        }
        // Nothing was rewritten, so the partly built copy is dropped.
        if (!changed) return in;
        // Everything after the pool refers to entries by index, and count and order are unchanged,
        // so the rest is copied byte for byte even when a string changed length.
        data.transferTo(out);
        return bytes.toByteArray();
    }
}
