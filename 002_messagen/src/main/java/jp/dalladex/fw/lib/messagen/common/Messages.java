/*
 * Looks up message templates by ID in the properties bundle and fills in the arguments with
 * MessageFormat.
 */
package jp.dalladex.fw.lib.messagen.common;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * メッセージのプロパティファイルを読み込むユーティリティメソッドクラス。
 * 
 * 
 */
public class Messages {

	/**
	 * Loaded once when the class is first used and shared by every later lookup.
	 */
	private static ResourceBundle resource = ResourceBundle
			.getBundle(Const.MESSAGES_BASENAME);

	/**
	 * メッセージを処理してから文字列を取得する
	 * 
	 * @param messageId
	 *            メッセージID
	 * @param args
	 *            書式付きメッセージの引数
	 * @return 形式付きメッセージ
	 */
	public static String getMessage(String messageId, Object... args) {

		// An ID that is not in the bundle makes ResourceBundle throw MissingResourceException, and
		// no formatted text is returned.
		String message = MessageFormat.format(resource.getString(messageId),
				args);

		return message;
	}
}
