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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }
}
