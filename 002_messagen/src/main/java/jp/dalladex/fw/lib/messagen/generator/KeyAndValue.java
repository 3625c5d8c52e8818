package jp.dalladex.fw.lib.messagen.generator;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.dalladex.fw.lib.messagen.bean.MessageDefinitionRecord;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * MessageConsts.javaおよびmessages.propertiesファイルを生成に必要となる
 * キーと値のペアを保持するBean。
 */
public class KeyAndValue implements Serializable {

    /** キー。 */
    private String key;

    /** 値。 */
    private String value;

    /** コメント。 */
    private String comment;

    /** 中身となった{@link MessageDefinitionRecord}。 */
    private MessageDefinitionRecord record;

    /** キー定数名に許容されない文字のパターン。 */
    private static final Pattern NOT_ALLOWED_CHARACTER =
        Pattern.compile("[^0-9a-zA-Z_\\$]");

    /** 先頭が数字であることを検出するパターン。 */
    private static final Pattern FORBIDDEN_PATTERN = Pattern.compile("^[0-9]");

    /**
     * デフォルトコンストラクタ。
     */
    public KeyAndValue() {
    }

    /**
     * コンストラクタ。
     * @param key キー
     * @param value 値
     * @param comment コメント
     */
    public KeyAndValue(String key, String value, String comment) {
        // Goes through the setters, so a subclass that overrides setKey, setValue or setComment
        // takes part in construction.
        setKey(key);
        setValue(value);
        setComment(comment);
    }

    /**
     * {@link MessageDefinitionRecord}から{@link KeyAndValue}を生成する。
     * @param record {@link MessageDefinitionRecord}
     * @return {@link KeyAndValue}
     */
    public static KeyAndValue valueOf(MessageDefinitionRecord record) {
        String key = record.getId();
        String value = record.getMessage();
        // Only the comment is trimmed, and a null comment stays null. The id and the message are
        // kept exactly as read.
        String comment = record.getComment() == null ? null : record
            .getComment().trim();
        KeyAndValue kv = new KeyAndValue(key, value, comment);
        kv.setRecord(record);
        return kv;
    }

    /**
     * キーを取得する。
     * @return キー
     */
    public String getKey() {
        return key;
    }

    /**
     * キーをエスケープした値を取得する。
     * @return エスケープされたキー
     */
    public String getEscapedKey() {
        // Escapes quotes, backslashes and control characters by Java string-literal rules, so the
        // key can be placed between quotes in generated source.
        return StringEscapeUtils.escapeJava(key);
    }

    /**
     * キーをキー定数名フォーマットにした値を取得する。
     * @return キーのキー定数名
     */
    public String getKeyAsConstName() {
        // Example: "msg.err-1" becomes "MSG_ERR-1", then '-' (hash code 45) becomes "$45$", giving
        // "MSG_ERR$45$1". A null key throws NullPointerException.
        String str = key.replaceAll("\\.", "_").toUpperCase();
        // The pattern matches each character outside 0-9, a-z, A-Z, '_' and '$'.
        Matcher m = NOT_ALLOWED_CHARACTER.matcher(str);
        while (m.find()) {
            String target = m.group();
            // replace changes every occurrence at once. The matcher still scans the earlier
            // string, so later finds of the same character change nothing more. The inserted '$'
            // and digits are allowed characters and are never matched again.
            str = str.replace(target, "$" + target.hashCode() + "$");
        }
        // A Java identifier cannot start with a digit, so "1_ABC" becomes "$1_ABC".
        if (FORBIDDEN_PATTERN.matcher(str).find()) {
            str = "$" + str;
        }
        return str;
    }

    /**
     * キーをセットする。
     * @param key キー
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 値を取得する。
     * @return 値
     */
    public String getValue() {
        return value;
    }

    /**
     * 値をセットする。
     * @param value 値
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * コメントを取得する。
     * @return コメント
     */
    public String getComment() {
        return comment;
    }

    /**
     * コメントをセットする。
     * @param comment コメント
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * {@link MessageDefinitionRecord}をセットする。
     * @param record {@link MessageDefinitionRecord}
     */
    public void setRecord(MessageDefinitionRecord record) {
        this.record = record;
    }

    /**
     * 中身となった{@link MessageDefinitionRecord}を取得する。
     * @return 中身となった{@link MessageDefinitionRecord}
     */
    public MessageDefinitionRecord getRecord() {
        return record;
    }
}
