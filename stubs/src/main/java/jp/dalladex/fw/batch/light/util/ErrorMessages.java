/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.batch.light.util;

import java.util.Locale;

import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * クラスパス上のmessages.propertiesからエラーメッセージを取得するユーティリティ。
 */
public class ErrorMessages {

    /** メッセージソース */
    private static final ResourceBundleMessageSource MESSAGES = new ResourceBundleMessageSource();

    static {
        MESSAGES.setBasename("messages");
        MESSAGES.setDefaultEncoding("UTF-8");
    }

    /**
     * メッセージを取得する。引数に含まれるMessageSourceResolvableも解決される。
     * @param code メッセージコード
     * @param args メッセージ引数
     * @return メッセージ
     */
    public static String getMessage(String code, Object[] args) {
        return MESSAGES.getMessage(new DefaultMessageSourceResolvable(new String[] {code}, args),
                Locale.getDefault());
    }
}
