/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.batch.light.util;

import java.util.List;

import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.FieldError;
import org.springframework.validation.Validator;

/**
 * 入力チェックのユーティリティ。
 */
public class ValidationUtil {

    /**
     * 対象をチェックし、その結果を返す。
     * @param validator バリデータ
     * @param target チェック対象
     * @return チェック結果
     */
    public static Errors validate(Validator validator, Object target) {
        Errors errors = new BeanPropertyBindingResult(target, target.getClass().getSimpleName());
        validator.validate(target, errors);
        return errors;
    }

    /**
     * チェック結果からフィールドエラーの一覧を取得する。
     * @param errors チェック結果
     * @return フィールドエラーの一覧
     */
    public static List<FieldError> getFieldErrorList(Errors errors) {
        return errors.getFieldErrors();
    }
}
