package jp.dalladex.batch.light.sample.b000004;

import java.io.Serializable;

/**
 * Result row for the b000006.hanyou statement. Every column is held as a String, including
 * timestamps, display order and flags, so this class does no type conversion. Fields start null
 * and stay null unless set.
 */
public class HanyouOutput implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after recompiling. Changing the value makes
     * data serialized earlier unreadable.
     */
    private static final long serialVersionUID = 4648136629657934821L;

    // 区分種別
    private String mstDiv = null;

    // (アプリケーション用)汎用マスタ区分
    private String mstSubDiv = null;

    // コード
    private String cd = null;

    // 名称
    private String name = null;

    // 略称1
    private String ryakunm1 = null;

    // 略称2
    private String ryakunm2 = null;

    // 略称3
    private String ryakunm3 = null;

    // 表示順序
    private String displayOrder = null;

    // 汎用属性1
    private String geneAttr1 = null;

    // 登録タイムスタンプ
    private String registTs = null;

    // 登録者ID
    private String registrId = null;

    // 更新タイムスタンプ
    private String updtTs = null;

    // 更新者ID
    private String updtrId = null;

    // 申請中審査状態フラグ
    private String curAppStatus = null;

    // 削除可能フラグ
    private String delAppFlg = null;

    // 登録可能フラグ
    private String vlgAppCdp = null;

    // 更新可能フラグ
    private String vllAppCdp = null;

    /**
     * mstDivを取得します。
     * @return mstDiv
     */
    public String getMstDiv() {
        return mstDiv;
    }

    /**
     * mstDivを設定します。
     * @param mstDiv mstDiv
     */
    public void setMstDiv(String mstDiv) {
        this.mstDiv = mstDiv;
    }

    /**
     * mstSubDivを取得します。
     * @return mstSubDiv
     */
    public String getMstSubDiv() {
        return mstSubDiv;
    }

    /**
     * mstSubDivを設定します。
     * @param mstSubDiv mstSubDiv
     */
    public void setMstSubDiv(String mstSubDiv) {
        this.mstSubDiv = mstSubDiv;
    }

    /**
     * cdを取得します。
     * @return cd
     */
    public String getCd() {
        return cd;
    }

    /**
     * cdを設定します。
     * @param cd cd
     */
    public void setCd(String cd) {
        this.cd = cd;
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
     * ryakunm1を取得します。
     * @return ryakunm1
     */
    public String getRyakunm1() {
        return ryakunm1;
    }

    /**
     * ryakunm1を設定します。
     * @param ryakunm1 ryakunm1
     */
    public void setRyakunm1(String ryakunm1) {
        this.ryakunm1 = ryakunm1;
    }

    /**
     * ryakunm2を取得します。
     * @return ryakunm2
     */
    public String getRyakunm2() {
        return ryakunm2;
    }

    /**
     * ryakunm2を設定します。
     * @param ryakunm2 ryakunm2
     */
    public void setRyakunm2(String ryakunm2) {
        this.ryakunm2 = ryakunm2;
    }

    /**
     * ryakunm3を取得します。
     * @return ryakunm3
     */
    public String getRyakunm3() {
        return ryakunm3;
    }

    /**
     * ryakunm3を設定します。
     * @param ryakunm3 ryakunm3
     */
    public void setRyakunm3(String ryakunm3) {
        this.ryakunm3 = ryakunm3;
    }

    /**
     * displayOrderを取得します。
     * @return displayOrder
     */
    public String getDisplayOrder() {
        // Display order is a String, so sorting by this value compares text: "10" sorts before
        // "2".
        return displayOrder;
    }

    /**
     * displayOrderを設定します。
     * @param displayOrder displayOrder
     */
    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * geneAttr1を取得します。
     * @return geneAttr1
     */
    public String getGeneAttr1() {
        return geneAttr1;
    }

    /**
     * geneAttr1を設定します。
     * @param geneAttr1 geneAttr1
     */
    public void setGeneAttr1(String geneAttr1) {
        this.geneAttr1 = geneAttr1;
    }

    /**
     * registTsを取得します。
     * @return registTs
     */
    public String getRegistTs() {
        // The timestamp is kept as the String the mapping supplies; it is not parsed, and no
        // format is checked here.
        return registTs;
    }

    /**
     * registTsを設定します。
     * @param registTs registTs
     */
    public void setRegistTs(String registTs) {
        this.registTs = registTs;
    }

    /**
     * registrIdを取得します。
     * @return registrId
     */
    public String getRegistrId() {
        return registrId;
    }

    /**
     * registrIdを設定します。
     * @param registrId registrId
     */
    public void setRegistrId(String registrId) {
        this.registrId = registrId;
    }

    /**
     * updtTsを取得します。
     * @return updtTs
     */
    public String getUpdtTs() {
        return updtTs;
    }

    /**
     * updtTsを設定します。
     * @param updtTs updtTs
     */
    public void setUpdtTs(String updtTs) {
        this.updtTs = updtTs;
    }

    /**
     * updtrIdを取得します。
     * @return updtrId
     */
    public String getUpdtrId() {
        return updtrId;
    }

    /**
     * updtrIdを設定します。
     * @param updtrId updtrId
     */
    public void setUpdtrId(String updtrId) {
        this.updtrId = updtrId;
    }

    /**
     * curAppStatusを取得します。
     * @return curAppStatus
     */
    public String getCurAppStatus() {
        return curAppStatus;
    }

    /**
     * curAppStatusを設定します。
     * @param curAppStatus curAppStatus
     */
    public void setCurAppStatus(String curAppStatus) {
        this.curAppStatus = curAppStatus;
    }

    /**
     * delAppFlgを取得します。
     * @return delAppFlg
     */
    public String getDelAppFlg() {
        // The flags are Strings, so callers compare text values; nothing here converts them to
        // boolean.
        return delAppFlg;
    }

    /**
     * delAppFlgを設定します。
     * @param delAppFlg delAppFlg
     */
    public void setDelAppFlg(String delAppFlg) {
        this.delAppFlg = delAppFlg;
    }

    /**
     * vlgAppCdpを取得します。
     * @return vlgAppCdp
     */
    public String getVlgAppCdp() {
        return vlgAppCdp;
    }

    /**
     * vlgAppCdpを設定します。
     * @param vlgAppCdp vlgAppCdp
     */
    public void setVlgAppCdp(String vlgAppCdp) {
        this.vlgAppCdp = vlgAppCdp;
    }

    /**
     * vllAppCdpを取得します。
     * @return vllAppCdp
     */
    public String getVllAppCdp() {
        return vllAppCdp;
    }

    /**
     * vllAppCdpを設定します。
     * @param vllAppCdp vllAppCdp
     */
    public void setVllAppCdp(String vllAppCdp) {
        this.vllAppCdp = vllAppCdp;
    }

}
