/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.file.dao;

/**
 * オブジェクトをファイルに1行ずつ書き込むDAO。
 */
public interface FileUpdateDAO {

    /**
     * ファイルを開く（既存のファイルは上書きする）。
     * @param fileName ファイル名
     * @param clazz 1行を表すクラス
     * @return 行の書き込み
     */
    <T> FileLineWriter<T> execute(String fileName, Class<T> clazz);
}
