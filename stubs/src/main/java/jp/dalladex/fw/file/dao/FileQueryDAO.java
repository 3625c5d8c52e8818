/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.file.dao;

/**
 * ファイルを1行ずつオブジェクトとして読み込むDAO。
 */
public interface FileQueryDAO {

    /**
     * ファイルを開く。
     * @param fileName ファイル名
     * @param clazz 1行を表すクラス
     * @return 行のイテレータ
     */
    <T> FileLineIterator<T> execute(String fileName, Class<T> clazz);
}
