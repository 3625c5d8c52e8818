/*
 * Base unchecked exception whose message is built from a bundle message ID, with the ID shown in
 * brackets before the formatted text.
 */
package jp.dalladex.fw.lib.messagen.exception;

import jp.dalladex.fw.lib.messagen.common.Messages;

/**
 * 「メッセージ自動生成ツール」から発生した例外を表す基底クラス。
 * 
 * 
 */
public class SystemRuntimeException extends RuntimeException {

	public SystemRuntimeException() {
		super();
	}

	public SystemRuntimeException(Throwable t) {
		super(t);
	}

	/**
	 * The message is built before the superclass constructor runs, so an unknown ID fails during
	 * construction.
	 */
	public SystemRuntimeException(String messageId, Object... args) {
		super(getErrorMessage(messageId, args));
	}

	public SystemRuntimeException(String messageId, Throwable t,
			Object... args) {
		super(getErrorMessage(messageId, args), t);
	}

	/**
	 * メッセージ番号を元にエラーメッセージを作成します。
	 * 
	 * @param messageId
	 *            メッセージ番号
	 * @param args
	 *            書式付きメッセージの引数
	 * @return エラーメッセージ
	 */
	public static String getErrorMessage(String messageId, Object... args) {

		// For example, ID ERR001 with the template "X" gives "[ERR001] : X".
		String message = new StringBuilder("[").append(messageId).append(
				"] : ").append(Messages.getMessage(messageId, args))
				.toString();

		return message;
	}
}
