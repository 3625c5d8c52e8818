/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.batch.light.service.vo;

/**
 * ジョブ登録の入力。
 */
public class BatchEntryParam {

    /** ジョブ業務コード */
    private String jobAppCd;

    /** Bean定義ファイルのパス */
    private String jobBeanDefPath;

    /** 登録ユーザシステムコード */
    private String addUsrSyscd;

    /** 更新ユーザシステムコード */
    private String updUsrSyscd;

    public String getJobAppCd() {
        return jobAppCd;
    }

    public void setJobAppCd(String jobAppCd) {
        this.jobAppCd = jobAppCd;
    }

    public String getJobBeanDefPath() {
        return jobBeanDefPath;
    }

    public void setJobBeanDefPath(String jobBeanDefPath) {
        this.jobBeanDefPath = jobBeanDefPath;
    }

    public String getAddUsrSyscd() {
        return addUsrSyscd;
    }

    public void setAddUsrSyscd(String addUsrSyscd) {
        this.addUsrSyscd = addUsrSyscd;
    }

    public String getUpdUsrSyscd() {
        return updUsrSyscd;
    }

    public void setUpdUsrSyscd(String updUsrSyscd) {
        this.updUsrSyscd = updUsrSyscd;
    }
}
