/*
 * Reports that a generator instance could not be created, and reuses the base class's ID-based
 * message formatting.
 */
package jp.dalladex.fw.lib.messagen.exception;

/**
 * {@link jp.dalladex.fw.lib.messagen.generator.Generator}のインスタンス生成に失敗したことを表す例外クラス。
 * 
 * 
 */
public class GeneratorCreateFailedException extends SystemRuntimeException {

	public GeneratorCreateFailedException() {
		super();
	}

	/**
	 * The ID is looked up in the properties bundle, so it must exist there.
	 */
	public GeneratorCreateFailedException(String messageId, Object... args) {
		super(messageId, args);
	}

	public GeneratorCreateFailedException(String messageId, Throwable t,
			Object... args) {
		super(messageId, t, args);
	}

	public GeneratorCreateFailedException(Throwable t) {
		super(t);
	}
}
