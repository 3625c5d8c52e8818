/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.batch.light.blogic.vo;

/**
 * ビジネスロジックに渡すジョブの引数。
 */
public class BLogicParam {

    /** ジョブ引数1 */
    private String jobArgNm1;

    public String getJobArgNm1() {
        return jobArgNm1;
    }

    public void setJobArgNm1(String jobArgNm1) {
        this.jobArgNm1 = jobArgNm1;
    }
}
