package jp.dalladex.fw.lib.messagen.generator;

import java.util.List;

import jp.dalladex.fw.lib.messagen.exception.GenerateFailedException;

/**
 * Message[].properties、MessageConsts.java、messages.xlsの各生成器の
 * インタフェース。
 */
public interface Generator {

    /**
     * 初期化処理。
     * @param input 初期化に必要な情報を収めたBean
     * @throws GenerateFailedException 生成に失敗した場合
     */
    public void init(InputBean input) throws GenerateFailedException;

    /**
     * 生成処理を行う。
     * @param kvs キーと値のペアのリスト
     * @throws GenerateFailedException 生成に失敗した場合
     */
    public void generate(List<KeyAndValue> kvs)
        throws GenerateFailedException;

    /**
     * 生成結果のファイルパスを返す。
     * @return 生成結果のファイルパス
     */
    public String getOutputFilePath();
}
