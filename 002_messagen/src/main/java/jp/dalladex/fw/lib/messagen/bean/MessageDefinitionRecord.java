/*
 * Holds one row of the message definition workbook, which the XLSBeans library fills through the
 * annotated setters by matching each setter to a column heading. Only the ID and message text
 * columns are required, and every other column may be absent. The getters return the values as
 * plain strings with no parsing or checks.
 */
package jp.dalladex.fw.lib.messagen.bean;

import com.github.takezoe.xlsbeans.annotation.Column;

/**
 * メッセージ定義書（Excel）のレコードを表すBeanクラス。
 * 
 * 
 */
public class MessageDefinitionRecord {

	private String index;

	private String id;

	private String source;

	private String destination;

	private String errorLevel;

	private String message;

	private String parameter;

	private String comment;

	/**
	 * The no-argument constructor lets the spreadsheet mapper create an empty instance before it
	 * calls the annotated setters one by one.
	 */
	public MessageDefinitionRecord() {
	}

	public MessageDefinitionRecord(String index, String id, String source,
			String destination, String errorLevel, String message,
			String parameter, String comment) {
		this.index = index;
		this.id = id;
		this.source = source;
		this.destination = destination;
		this.errorLevel = errorLevel;
		this.message = message;
		this.parameter = parameter;
		this.comment = comment;
	}

	public String getIndex() {
		return index;
	}

	/**
	 * With optional set to true, a sheet that lacks this column still loads, and the index stays
	 * null.
	 */
	@Column(columnName = "項番", optional = true)
	public void setIndex(String index) {
		this.index = index;
	}

	public String getId() {
		return id;
	}

	/**
	 * ID has no optional flag, so the mapper expects this column to exist in the table.
	 */
	@Column(columnName = "ID")
	public void setId(String id) {
		this.id = id;
	}

	public String getSource() {
		return source;
	}

	@Column(columnName = "発生元", optional = true)
	public void setSource(String source) {
		this.source = source;
	}

	public String getDestination() {
		return destination;
	}

	@Column(columnName = "出力先", optional = true)
	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getErrorLevel() {
		return errorLevel;
	}

	@Column(columnName = "エラーレベル", optional = true)
	public void setErrorLevel(String errorLevel) {
		this.errorLevel = errorLevel;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * The message text column is also required, like ID, and each of the other columns is
	 * optional.
	 */
	@Column(columnName = "メッセージ文字列")
	public void setMessage(String message) {
		this.message = message;
	}

	public String getParameter() {
		return parameter;
	}

	@Column(columnName = "埋込み文字", optional = true)
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public String getComment() {
		return comment;
	}

	@Column(columnName = "説明", optional = true)
	public void setComment(String comment) {
		this.comment = comment;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order, and fields that were never set print as null.
		return new StringBuilder("MessageDefinitionRecord [index=")
				.append(index).append(", id=").append(id).append(", source=")
				.append(source).append(", destination=").append(destination)
				.append(", errorLevel=").append(errorLevel).append(
						", message=").append(message).append(", parameter=")
				.append(parameter).append(", comment=").append(comment).append(
						"]").toString();
	}
}
