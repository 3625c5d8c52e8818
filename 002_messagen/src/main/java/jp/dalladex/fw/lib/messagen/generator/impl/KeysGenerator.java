/*
 * Fills the generated final class with one String constant for each distinct non-empty key. Each
 * constant follows a Javadoc block holding the entry's comment, if any, and its "key = value"
 * pair. Any failure is rethrown as GenerateFailedException with code ERR016.
 */
package jp.dalladex.fw.lib.messagen.generator.impl;

import java.util.ArrayList;
import java.util.List;

import jp.dalladex.fw.lib.messagen.exception.GenerateFailedException;
import jp.dalladex.fw.lib.messagen.generator.KeyAndValue;

/**
 * メッセージ設定からメッセージキーの定数を生成する機能を実装します。<br>
 * このクラスは、{@link Generator}インタフェースを実装しています。<br>
 *
 */
public class KeysGenerator extends AbstractJavaFileGenerator {
    
    
    @Override
    protected void handleException(Throwable e) throws GenerateFailedException {
        throw new GenerateFailedException("ERR016", e);
    }
    
    @Override
    protected String getFileType() {
        return "final class";
    }
    
    @Override
    protected void writeKeyAndValues(List<KeyAndValue> kvs) {
        List<String> keys = new ArrayList<String>();
        for (KeyAndValue kv : kvs) {
            // Empty keys are skipped, and the first entry for a key wins, so later duplicates with
            // other values produce no constant.
            if (!"".equals(kv.getKey()) && !keys.contains(kv.getKey())) {
                keys.add(kv.getKey());
                formatln(indent + "/**");
                
                if (kv.getComment() != null && !kv.getComment().equals("")) {
                    // Each newline in the comment starts a new Javadoc line with the same indent.
                    // For example, "a\nb" is written as " * a<br>" followed by " * b<br>".
                    formatln(indent + " * %s<br>",
                        kv.getComment().replace("\n", "<br>\n" + indent + " * "));
                }
                
                formatln(indent + " * <strong>%s = %s</strong>",
                    kv.getKey(),
                    kv.getValue());
                // The extra arguments are ignored because this format string has no specifiers.
                formatln(indent + " */", kv.getKey(), kv.getValue());
                // The constant's name comes from getKeyAsConstName and its string value from
                // getEscapedKey, so both follow KeyAndValue's rules.
                formatln(indent + "public static final String %s = \"%s\";",
                    kv.getKeyAsConstName(),
                    kv.getEscapedKey());
            }
        }
    }
}
