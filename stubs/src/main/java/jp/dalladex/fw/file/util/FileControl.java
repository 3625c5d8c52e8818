/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.file.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * ファイル操作。
 */
public class FileControl {

    /**
     * ファイルをコピーする。コピー先が存在する場合は上書きする。
     * @param srcFile コピー元
     * @param newFile コピー先
     */
    public void copyFile(String srcFile, String newFile) {
        try {
            Files.copy(Paths.get(srcFile), Paths.get(newFile), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
