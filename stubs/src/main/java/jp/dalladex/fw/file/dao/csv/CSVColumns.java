/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.file.dao.csv;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * CSVの列と行クラスのプロパティの対応。列は行クラスのフィールドの宣言順に対応する。
 */
class CSVColumns {

    /**
     * 行クラスのプロパティ名を列順に返す。
     * @param clazz 行クラス
     * @return プロパティ名の一覧
     */
    static List<String> of(Class<?> clazz) {
        List<String> names = new ArrayList<String>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                names.add(field.getName());
            }
        }
        return names;
    }
}
