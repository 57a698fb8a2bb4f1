// Stand-in for top.zibin.luban.CompressionPredicate (library Luban 1.1.x): decides per path
// whether an image is compressed (true) or handed back unchanged (false).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
