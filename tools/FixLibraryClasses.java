import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Makes the unpacked library classes load on the JVM that runs the tests, in place:
 * <ul>
 * <li>classes under the given prefixes get AndroidX names for the Android support-library names they use,
 * as Gradle's Jetifier does (SmartRefreshLayout 2.x, the only version served, is compiled against
 * android.support);</li>
 * <li>Java 7 and 8 class files that carry no stack map frames (the WeChat and Hyphenate SDKs: the Android
 * toolchain never needed them, the JVM's verifier refuses such files) are marked Java 6, whose verifier
 * needs none, unless they use what Java 6 class files can't hold (invokedynamic, method handles,
 * interface methods with a body).</li>
 * </ul>
 * Only the header and the constant pool change; the rest of each class file is copied as it is.
 *
 * <p>Single-file program (java FixLibraryClasses.java CLASSES_DIR JETIFY_PREFIX...); no deps.
 */
public class FixLibraryClasses {
    /** old name prefix -> new name prefix, the longer (more specific) entries first */
    private static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        NAMES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        NAMES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        NAMES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        NAMES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        NAMES.put("android/support/annotation/", "androidx/annotation/");
        NAMES.put("android/support/v4/view/", "androidx/core/view/");
        NAMES.put("android/support/v4/content/", "androidx/core/content/");
        NAMES.put("android/support/v4/widget/", "androidx/core/widget/");
        NAMES.put("android/support/v4/app/", "androidx/fragment/app/");
    }

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        List<Path> classes;
        try (Stream<Path> s = Files.walk(root)) {
            classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            String name = root.relativize(file).toString().replace('\\', '/');
            boolean jetify = false;
            for (int i = 1; i < args.length; i++) {
                // Prefixes match the slash-separated path relative to root. With no prefixes
                // given, nothing is renamed.
                jetify |= name.startsWith(args[i]);
            }
            byte[] bytes = Files.readAllBytes(file);
            byte[] fixed = rewrite(bytes, jetify);
            // Files that come out identical are left untouched.
            if (!java.util.Arrays.equals(bytes, fixed)) {
                Files.write(file, fixed);
            }
        }
    }

    static String rename(String text) {
        for (Map.Entry<String, String> e : NAMES.entrySet()) {
            // Slash forms cover internal names and descriptors; dotted forms cover names held in
            // strings. Matches are replaced anywhere in the text. The longer keys run first, so a
            // whole class name is not split by a package prefix.
            text = text.replace(e.getKey(), e.getValue())
                    .replace(e.getKey().replace('/', '.'), e.getValue().replace('/', '.'));
        }
        return text;
    }

    static byte[] rewrite(byte[] bytes, boolean jetify) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt()); // magic
        out.writeShort(in.readUnsignedShort()); // minor
        int major = in.readUnsignedShort();
        out.writeShort(major);
        boolean frames = false;
        boolean java7Constants = false;
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indices run from 1 to count - 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: // Utf8
                    String text = in.readUTF();
                    // Every attribute name is a Utf8 constant, so any method with a StackMapTable
                    // attribute puts this string in the pool. It is checked before renaming.
                    frames |= text.equals("StackMapTable");
                    // readUTF and writeUTF use the same 2-byte length and modified UTF-8 as class
                    // files. A rename that pushes a constant past 65535 encoded bytes throws.
                    out.writeUTF(jetify ? rename(text) : text);
                    break;
                case 7: case 8: case 19: case 20: // Class, String, Module, Package
                    copy(in, out, 2);
                    break;
                case 16: // MethodType
                    java7Constants = true;
                    copy(in, out, 2);
                    break;
                case 15: // MethodHandle
                    java7Constants = true;
                    copy(in, out, 3);
                    break;
                case 17: case 18: // Dynamic, InvokeDynamic
                    java7Constants = true;
                    copy(in, out, 4);
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12:
                    copy(in, out, 4);
                    break;
                case 5: case 6: // Long, Double take two entries
                    copy(in, out, 8);
                    // A Long or Double occupies two pool indices, and the second one has no entry
                    // in the file.
                    i++;
                    break;
                // An unknown tag's length can't be known, so the whole run stops.
                default:
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        int access = in.readUnsignedShort();
        out.writeShort(access);
        // this_class starts here in the output too, because everything after the access flags is
        // copied unchanged.
        int thisClass = out.size();
        in.transferTo(out);
        byte[] result = buffer.toByteArray();
        if ((major == 51 || major == 52) && !frames && !java7Constants
                && ((access & 0x0200) == 0 || interfaceMethodsAbstract(result, thisClass))) {
            // Byte 7 is the low byte of major_version (magic takes bytes 0 to 3, minor 4 to 5); 51
            // and 52 fit in one byte, so the high byte is already 0.
            result[7] = 50;
        }
        return result;
    }

    /** Whether every method of the interface whose this_class starts at offset is abstract. */
    private static boolean interfaceMethodsAbstract(byte[] bytes, int offset) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes, offset, bytes.length - offset));
        in.skipBytes(4); // this, super
        in.skipBytes(2 * in.readUnsignedShort()); // interfaces
        skipMembers(in, false); // fields
        return skipMembers(in, true);
    }

    /** Skips fields or methods; for methods, tells whether all are abstract. */
    private static boolean skipMembers(DataInputStream in, boolean methods) throws IOException {
        boolean allAbstract = true;
        for (int n = in.readUnsignedShort(); n > 0; n--) {
            int access = in.readUnsignedShort();
            // 0x0400 is ACC_ABSTRACT; fields never affect the result.
            allAbstract &= !methods || (access & 0x0400) != 0;
            in.skipBytes(4); // name, descriptor
            for (int a = in.readUnsignedShort(); a > 0; a--) {
                in.skipBytes(2);
                in.skipBytes(in.readInt());
            }
        }
        return allAbstract;
    }

    private static void copy(DataInputStream in, DataOutputStream out, int n) throws IOException {
        byte[] b = new byte[n];
        in.readFully(b);
        out.write(b);
    }
}
