/*
 * Reports a failure while generating output, and builds its message from a message ID and
 * arguments through the base class.
 */
package jp.dalladex.fw.lib.messagen.exception;

/**
 * {@link jp.dalladex.fw.lib.messagen.generator.Generator}の{@link jp.dalladex.fw.lib.messagen.generator.Generator#generate(java.util.List)}
 * でメッセージ生成に失敗したことを表す例外クラス。
 * 
 * 
 */
public class GenerateFailedException extends SystemRuntimeException {

	/**
	 * Leaves the message null. Use the ID constructors when a message should show up.
	 */
	public GenerateFailedException() {
		super();
	}

	public GenerateFailedException(String messageId, Object... args) {
		super(messageId, args);
	}

	public GenerateFailedException(String messageId, Throwable t,
			Object... args) {
		super(messageId, t, args);
	}

	public GenerateFailedException(Throwable t) {
		super(t);
	}
}
