package jp.dalladex.fw.lib.messagen.common;

/**
 * メッセージ自動生成ツールで使用される定数値群を表すクラス。
 * 
 * 
 */
public class Const {

	/** OSごとの改行コード */
	public static final String BR = System.getProperty("line.separator");

	/** タブ */
	public static final String TAB = "    ";

	/** ユーザ名 */
	public static final String USER_NAME = System.getProperty("user.name");

	/** ロケールを示す接尾辞にマッチさせるための正規表現 */
	public static final String I18N_SUFFIX_REGEX = ".+_([a-z]{2}|[a-z]{2}_[A-Z]{2}|[a-z]{2}_[A-Z]{2}_[a-zA-Z0-9]+)$";

	/** プロパティファイルのベースファイル名 */
	public static final String MESSAGES_BASENAME = "messages";

	/** 設定(XML)ファイル名 */
	public static final String SETTING_FILENAME = "settings.xml";

	/** ジェネレータ定義(XML)ファイル名 */
	public static final String GENERATOR_FILENAME = "generators.xml";

	/** 打ち出されたログを保存するファイル名フォーマット */
	public static final String LOG_FILENAME_FORMAT = "stacktrace-%s.log";

	/** 打ち出されたログを保存するファイル名に付ける日時のフォーマット */
	public static final String LOG_FILENAME_DATE_FORMAT = "yyyy-MM-dd-HH-mm-ss";

	/** コマンドオプション -h (helpの意味) */
	public static final String OPTION_HELP = "h";

	/** コマンドオプション -f (file name) */
	public static final String OPTION_FILENAME = "f";

	/** デバッグモードのVMパラメータ名 */
	public static final String VM_PARAM_DEBUG = "debug";
}
