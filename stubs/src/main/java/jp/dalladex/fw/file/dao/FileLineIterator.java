/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.file.dao;

/**
 * ファイルの行をオブジェクトとして返すイテレータ。
 */
public interface FileLineIterator<T> {

    boolean hasNext();

    T next();

    /**
     * ファイルを閉じる。
     */
    void closeFile();
}
