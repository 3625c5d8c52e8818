/*
 * Lets shared code obtain input and the settings path, report failures and post messages through
 * any front end.
 */
package jp.dalladex.fw.lib.messagen.frontend;

import jp.dalladex.fw.lib.messagen.generator.InputBean;

/**
 * CUI/GUIの共通インタフェース。
 */
public interface CommonUi {
    public InputBean createInput();
    public String getSettingFilePath();
    public void handleException(Throwable e);
    public void postMessage(String message);
}
