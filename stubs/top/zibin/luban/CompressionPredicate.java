// Stand-in for Luban 1.1.8 (not served by Maven Central): only what this app calls.
package top.zibin.luban;

/** Decides per path whether an image may be compressed; false hands the original file back. */
public interface CompressionPredicate {
    boolean apply(String path);
}
