/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.file.dao;

import java.util.List;

/**
 * オブジェクトをファイルの行として書き込む。
 */
public interface FileLineWriter<T> {

    /**
     * ヘッダ部を書き込む。要素ごとに1行。
     * @param headerLine ヘッダ部の行
     */
    void printHeaderLine(List<String> headerLine);

    /**
     * データ部の1行を書き込む。
     * @param t 1行を表すオブジェクト
     */
    void printDataLine(T t);

    /**
     * ファイルを閉じる。
     */
    void closeFile();
}
