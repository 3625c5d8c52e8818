/*
 * Maps each workbook sheet whose name starts with the message definition title onto a list of
 * records and the sheet's own name. The records come from the table under the message list label,
 * and each row becomes a record.
 */
package jp.dalladex.fw.lib.messagen.bean;

import java.util.List;

import com.github.takezoe.xlsbeans.annotation.HorizontalRecords;
import com.github.takezoe.xlsbeans.annotation.Sheet;
import com.github.takezoe.xlsbeans.annotation.SheetName;

/**
 * メッセージ定義書（Excel）のシートを表すBeanクラス。
 * 
 * 
 */
@Sheet(regex = "メッセージ定義書.*")
public class MessageDefinitionSheet {

	private List<MessageDefinitionRecord> records;

	private String sheetName;

	/**
	 * The library finds the table by its label text, builds one record per row, and receives the
	 * range value as given here.
	 */
	@HorizontalRecords(tableLabel = "メッセージ一覧", recordClass = MessageDefinitionRecord.class, range = 21)
	public void setRecords(List<MessageDefinitionRecord> records) {
		this.records = records;
	}

	public List<MessageDefinitionRecord> getRecords() {
		return records;
	}

	/**
	 * The mapper fills in the actual name of the matched sheet, since the pattern allows any text
	 * after the title.
	 */
	@SheetName
	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public String getSheetName() {
		return sheetName;
	}
}
