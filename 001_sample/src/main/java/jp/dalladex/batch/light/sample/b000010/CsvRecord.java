package jp.dalladex.batch.light.sample.b000010;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Pattern;

/**
 * CSVファイルの1行を表すクラス（入力チェックあり）。列は id, num, name, old の順。
 */
public class CsvRecord {

    /** ID（必須） */
    @NotEmpty
    private String id;

    /** 番号（数字のみ） */
    @Pattern(regexp = "[0-9]*")
    private String num;

    /** 名前 */
    private String name;

    /** 年齢（数字のみ） */
    @Pattern(regexp = "[0-9]*")
    private String old;

    /**
     * idを取得します。
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * idを設定します。
     * @param id id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * numを取得します。
     * @return num
     */
    public String getNum() {
        return num;
    }

    /**
     * numを設定します。
     * @param num num
     */
    public void setNum(String num) {
        this.num = num;
    }

    /**
     * nameを取得します。
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * nameを設定します。
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * oldを取得します。
     * @return old
     */
    public String getOld() {
        return old;
    }

    /**
     * oldを設定します。
     * @param old old
     */
    public void setOld(String old) {
        this.old = old;
    }
}
