package jp.dalladex.fw.lib.messagen.generator;

import java.io.Serializable;

import jp.dalladex.fw.lib.messagen.common.Const;

/**
 * フロントエンドからのインプットをまとめたBean。<br>
 * CUI/GUIなどのフロントエンドから設定ファイルが読み込まれ、このBeanに値が設定される。
 * また、各フェーズから安全にフロントエンドの処理が行えるよう、フロントエンドはCommonUiインタフェース
 * を実装している。
 * CUI/GUIパッケージの新設時には、CommonUiを実装していることを確認されたい。
 */
public class InputBean implements Serializable {

    /** シリアルバージョンUID。 */
    private static final long serialVersionUID = -6465671355656435616L;

    /** MessageDefinition.xlsのファイルパス。 */
    private String docPath;

    //MessageConst.javaの出力品目群. . . . . . . . . . . . . . . . . . . . . . . .
    /** 出力ディレクトリ。 */
    private String keyClassOutputDir;

    /** パッケージ名。 */
    private String keyClassPackageName;

    /** クラス名。 */
    private String keyClassName;

    /** 文字エンコーディング。 */
    private String keyClassEncoding;

    //messages.propertiesの出力品目群. . . . . . . . . . . . . . . . . . . . . . .
    /** 出力ディレクトリ。 */
    private String propertyFileOutputDir;

    /** ベースとなるファイル名。 */
    private String propertyFileBaseName;

    /** 文字エンコーディング。 */
    private String propertyFileEncoding;

    /** インデント。 */
    private String indent = Const.TAB;

    //MessageDefinition.xlsの読み込み情報群. . . . . . . . . . . . . . . . . . . .
    /** シート名。 */
    private String xlsSheetName;

    /** 表見出し名。 */
    private String xlsTitleName;

    /** シートインデックス名。 */
    private String indexColumnName;

    /** メッセージID名。 */
    private String idColumnName;

    /** エラーレベルの原典。 */
    private String sourceColumnName;

    /** エラーレベルの転記先名。 */
    private String destinationColumnName;

    /** エラーレベルの表見出し名。 */
    private String errorLevelColumnName;

    /** メッセージ名。 */
    private String messageColumnName;

    /** パラメータ記述名。 */
    private String parameterColumnName;

    /** コメント記述名。 */
    private String commentColumnName;

    /**
     * ドキュメントのパスを取得する。
     * @return ドキュメントのパス
     */
    public String getDocPath() {
        // Null until setDocPath is called. XlsLoader.loadXls opens this path as a file, so a null
        // path fails there and is reported as ERR010.
        return docPath;
    }

    /**
     * ドキュメントのパスをセットする。
     * @param docPath ドキュメントのパス
     */
    public void setDocPath(String docPath) {
        // Stored as given, without checks. XlsLoader picks the reader from the text after the last
        // dot. Only lower-case "xls" or "xlsx" select hssf or xssf; any other ending passes a null
        // file type.
        this.docPath = docPath;
    }

    /**
     * MessageConstsの出力ディレクトリを取得する。
     * @return MessageConstsの出力ディレクトリ
     */
    public String getKeyClassOutputDir() {
        // Like every field except indent, this stays null until its setter is called. No getter
        // substitutes a default.
        return keyClassOutputDir;
    }

    /**
     * MessageConstsの出力ディレクトリをセットする。
     * @param keyClassOutputDir MessageConstsの出力ディレクトリ
     */
    public void setKeyClassOutputDir(String keyClassOutputDir) {
        // The setters never validate. Null and empty strings are stored as given, so whatever
        // reads this bean sees exactly what was set.
        this.keyClassOutputDir = keyClassOutputDir;
    }

    /**
     * MessageConstsのパッケージ名を取得する。
     * @return keyClassPackageName MessageConstsのパッケージ名
     */
    public String getKeyClassPackageName() {
        return keyClassPackageName;
    }

    /**
     * MessageConstsのパッケージ名をセットする。
     * @param keyClassPackageName パッケージ名
     */
    public void setKeyClassPackageName(String keyClassPackageName) {
        this.keyClassPackageName = keyClassPackageName;
    }

    /**
     * MessageConstsのクラス名を取得する。
     * @return MessageConstsのクラス名
     */
    public String getKeyClassName() {
        return keyClassName;
    }

    /**
     * MessageConstsのクラス名をセットする。
     * @param keyClassName MessageConstsのクラス名
     */
    public void setKeyClassName(String keyClassName) {
        this.keyClassName = keyClassName;
    }

    /**
     * MessageConstsの文字エンコーディングを取得する。
     * @return MessageConstsの文字エンコーディング
     */
    public String getKeyClassEncoding() {
        return keyClassEncoding;
    }

    /**
     * MessageConstsの文字エンコーディングをセットする。
     * @param keyClassEncoding 文字エンコーディング
     */
    public void setKeyClassEncoding(String keyClassEncoding) {
        this.keyClassEncoding = keyClassEncoding;
    }

    /**
     * messages.propertiesファイルの出力ディレクトリを取得する。
     * @return messages.propertiesファイルの出力ディレクトリ
     */
    public String getPropertyFileOutputDir() {
        return propertyFileOutputDir;
    }

    /**
     * messages.propertiesファイルの出力ディレクトリをセットする。
     * @param propertyFileOutputDir messages.propertiesファイルの出力ディレクトリ
     */
    public void setPropertyFileOutputDir(String propertyFileOutputDir) {
        this.propertyFileOutputDir = propertyFileOutputDir;
    }

    /**
     * ベースとなるファイル名を設定する。
     * @param propertyFileBaseName ベースとなるファイル名
     */
    public void setPropertyFileBaseName(String propertyFileBaseName) {
        this.propertyFileBaseName = propertyFileBaseName;
    }

    /**
     * ベースとなるファイル名を取得する。
     * @return propertyFileBaseName ベースとなるファイル名
     */
    public String getPropertyFileBaseName() {
        return propertyFileBaseName;
    }


    /**
     * messages.propertiesファイルの文字エンコーディングを取得する。
     * @return messages.propertiesファイルの文字エンコーディング
     */
    public String getPropertyFileEncoding() {
        return propertyFileEncoding;
    }

    /**
     * messages.propertiesファイルの文字エンコーディングをセットする。
     * @param propertyFileEncoding messages.propertiesファイルの文字エンコーディング
     */
    public void setPropertyFileEncoding(String propertyFileEncoding) {
        this.propertyFileEncoding = propertyFileEncoding;
    }

    /**
     * MessageDefinition.xlsのシート名をセットする。
     * @param xlsSheetName MessageDefinition.xlsのシート名
     */
    public void setXlsSheetName(String xlsSheetName) {
        this.xlsSheetName = xlsSheetName;
    }

    /**
     * MessageDefinition.xlsのシート名を取得する。
     * @return MessageDefinition.xlsのシート名
     */
    public String getXlsSheetName() {
        return xlsSheetName;
    }

    /**
     * 表見出しをセットする。
     * @param xlsTitleName 表見出し
     */
    public void setXlsTitleName(String xlsTitleName) {
        this.xlsTitleName = xlsTitleName;
    }

    /**
     * 表見出しを取得する。
     * @return 表見出し
     */
    public String getXlsTitleName() {
        return xlsTitleName;
    }

    /**
     * 索引カラムの見出しをセットする。
     * @param indexColumnName 索引カラムの見出し
     */
    public void setIndexColumnName(String indexColumnName) {
        this.indexColumnName = indexColumnName;
    }

    /**
     * 索引カラムの見出しを取得する。
     * @return 索引カラムの見出し
     */
    public String getIndexColumnName() {
        return indexColumnName;
    }

    /**
     * メッセージID名をセットする。
     * @param idColumnName メッセージID名
     */
    public void setIdColumnName(String idColumnName) {
        this.idColumnName = idColumnName;
    }

    /**
     * メッセージID名を取得する。
     * @return メッセージID名
     */
    public String getIdColumnName() {
        return idColumnName;
    }

    /**
     * エラーレベルの原典をセットする。
     * @param sourceColumnName エラーレベルの原典
     */
    public void setSourceColumnName(String sourceColumnName) {
        this.sourceColumnName = sourceColumnName;
    }

    /**
     * エラーレベルの原典を取得する。
     * @return エラーレベルの原典
     */
    public String getSourceColumnName() {
        return sourceColumnName;
    }

    /**
     * エラーレベルの転記先名をセットする。
     * @param destinationColumnName エラーレベルの転記先名
     */
    public void setDestinationColumnName(String destinationColumnName) {
        this.destinationColumnName = destinationColumnName;
    }

    /**
     * エラーレベルの転記先名を取得する。
     * @return エラーレベルの転記先名
     */
    public String getDestinationColumnName() {
        return destinationColumnName;
    }

    /**
     * エラーレベルの表見出し名をセットする。
     * @param errorLevelColumnName エラーレベルの表見出し名
     */
    public void setErrorLevelColumnName(String errorLevelColumnName) {
        this.errorLevelColumnName = errorLevelColumnName;
    }

    /**
     * エラーレベルの表見出し名を取得する。
     * @return エラーレベルの表見出し名
     */
    public String getErrorLevelColumnName() {
        return errorLevelColumnName;
    }

    /**
     * メッセージ名をセットする。
     * @param messageColumnName メッセージ名
     */
    public void setMessageColumnName(String messageColumnName) {
        this.messageColumnName = messageColumnName;
    }

    /**
     * メッセージ名を取得する。
     * @return メッセージ名
     */
    public String getMessageColumnName() {
        return messageColumnName;
    }

    /**
     * パラメータ記述名をセットする。
     * @param parameterColumnName パラメータ記述名
     */
    public void setParameterColumnName(String parameterColumnName) {
        this.parameterColumnName = parameterColumnName;
    }

    /**
     * パラメータ記述名を取得する。
     * @return パラメータ記述名
     */
    public String getParameterColumnName() {
        return parameterColumnName;
    }

    /**
     * コメント記述名をセットする。
     * @param commentColumnName コメント記述名
     */
    public void setCommentColumnName(String commentColumnName) {
        this.commentColumnName = commentColumnName;
    }

    /**
     * コメント記述名を取得する。
     * @return コメント記述名
     */
    public String getCommentColumnName() {
        return commentColumnName;
    }

    /**
     * ファイル出力時に利用するインデント文字を取得する。
     * @return indent ファイル出力時に利用するインデント文字
     */
    public String getIndent() {
        // indent is the only field with a default: four spaces, kept until setIndent replaces it.
        return indent;
    }

    /**
     * ファイル出力時に利用するインデント文字を設定する。
     * @param indent ファイル出力時に利用するインデント文字
     */
    public void setIndent(String indent) {
        // Any string is accepted, including tabs, the empty string or null. Null replaces the
        // four-space default rather than restoring it.
        this.indent = indent;
    }

}
