/*
 * Runs the main tool flow for a UI. It reads the settings path and input from the UI, validates
 * the input, and loads the workbook into lists of keys and values grouped by locale suffix. For
 * each suffix it then points the property file base name at that locale, loads generators and runs
 * each of them. Every failure is passed to the UI's exception handler, so none of these entry
 * points throws. saveInput and loadInput share the same settings manager factory and wrap failures
 * in fixed error IDs.
 */
package jp.dalladex.fw.lib.messagen.facade;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import jp.dalladex.fw.lib.messagen.common.Messages;
import jp.dalladex.fw.lib.messagen.exception.SystemRuntimeException;
import jp.dalladex.fw.lib.messagen.frontend.CommonUi;
import jp.dalladex.fw.lib.messagen.generator.Generator;
import jp.dalladex.fw.lib.messagen.generator.GeneratorLoader;
import jp.dalladex.fw.lib.messagen.generator.InputBean;
import jp.dalladex.fw.lib.messagen.generator.KeyAndValue;
import jp.dalladex.fw.lib.messagen.generator.XlsLoader;
import jp.dalladex.fw.lib.messagen.xml.SettingsXMLManager;

import org.apache.commons.configuration.ConfigurationException;

/**
 * メッセージ生成処理のメインビジネスロジックのファサードクラス。
 * 
 * 
 */
public class Facade {

	/**
	 * A protected factory method, so subclasses can supply a different manager.
	 */
	protected static SettingsXMLManager getSettingsXMLManager(
			String settingFilePath) throws ConfigurationException {
		return new SettingsXMLManager(settingFilePath);
	}

	/**
	 * メッセージ生成メインロジック。 指定のメッセージ定義書を元にJavaファイル、プロパティファイルを生成する。
	 * 
	 * @param ui
	 *            メッセージ生成ツールの画面を表すクラス。
	 */
	public static void generate(CommonUi ui) {
		try {

			String settingFilePath = ui.getSettingFilePath();

			// A null path means no settings file is used. A path that is given but is not an
			// existing regular file is rejected with ERR018.
			if (settingFilePath != null && !fileExists(settingFilePath)) {
				throw new SystemRuntimeException("ERR018", settingFilePath);
			}

			InputBean input = ui.createInput();
			// A null input ends the run quietly, with no validation, output or message.
			if (input == null) {
				return;
			}
			valid(input);

			// 設定ファイルがあれば、そこからアノテーション定義を取得する。
			InputStream annotationStream = null;
			// The annotation stream stays null when there is no settings file, and the workbook is
			// then loaded with the default mapping.
			if (settingFilePath != null) {
				annotationStream = getSettingsXMLManager(settingFilePath)
						.getAnnotationStream(input);
			}

			Map<String, List<KeyAndValue>> kvsMap = XlsLoader.loadXls(input,
					annotationStream);

			// プロパティファイルのベースファイル名
			String defaultPropertyName = input.getPropertyFileBaseName();

			// Generatorをロードしてからメッセージ生成
			GeneratorLoader loader = new GeneratorLoader();

			// The input object is changed on each pass, so after the loop it holds the base name
			// of the last suffix.
			for (Map.Entry<String, List<KeyAndValue>> e : kvsMap.entrySet()) {
				// The empty string key stands for the default locale.
				String suffix = e.getKey();

				// プロパティファイルベースファイル名がデフォルトbase_name + suffix の組み合わせ
				if ("".equals(suffix)) {
					input.setPropertyFileBaseName(defaultPropertyName);
				} else {
					// With a base name of messages and suffix ja_JP, the generators write
					// messages_ja_JP.
					input.setPropertyFileBaseName(defaultPropertyName + "_"
							+ suffix);
				}

				// Generators are loaded after the base name is set, so each locale's generators
				// see its own file name.
				List<Generator> generators = loader.loadGenerators(input);

				// メッセージ生成
				for (Generator generator : generators) {

					generator.generate(e.getValue());
					// The output path is posted only after generate returns, so a failed generator
					// posts nothing and stops the remaining work.
					ui.postMessage(Messages.getMessage("MSG003", generator
							.getOutputFilePath()));
				}
			}

		} catch (Throwable e) {
			// Catching Throwable sends errors as well as exceptions to the UI handler.
			ui.handleException(e);
		}
	}

	/**
	 * 入力情報をXMLファイルに保存する。 （パラメータをXMLへ設定し、XMLを保存）
	 * 
	 * @param ui
	 *            メッセージ生成ツールの画面を表すクラス。
	 */
	public static void saveInput(CommonUi ui) {

		try {

			String settingFilePath = ui.getSettingFilePath();
			InputBean input = ui.createInput();
			// Unlike generate, this does not check for a null path or a missing file before
			// building the manager.
			SettingsXMLManager manager = getSettingsXMLManager(settingFilePath);
			manager.saveInputBean(input);

		} catch (Throwable e) {
			// The overload that takes a Throwable is chosen, so the original failure becomes the
			// cause of ERR014.
			ui.handleException(new SystemRuntimeException("ERR014", e));
		}

	}

	/**
	 * XMLファイルから入力情報を読み込む。
	 * 
	 * @param ui
	 *            メッセージ生成ツールの画面を表すクラス。
	 * @return 入力情報（XMLファイルから読み込んだ情報）
	 */
	public static InputBean loadInput(CommonUi ui) {

		InputBean input = null;
		try {

			String settingFilePath = ui.getSettingFilePath();
			SettingsXMLManager manager = getSettingsXMLManager(settingFilePath);
			// 初期データ設定する
			input = manager.loadInputBean();

		} catch (Exception e) {
			ui.handleException(new SystemRuntimeException("ERR015", e));
		}
		// Returns null when reading the settings fails, after the UI has handled ERR015.
		return input;
	}

	/**
	 * 入力項目に対するバリデーションを行う。
	 * 
	 * @param input
	 *            入力情報のバリデーション対象
	 */
	protected static void valid(InputBean input) {

		// The checks run in a fixed order and stop at the first failure, so only one error ID is
		// reported per run.
		if (!hasValue(input.getDocPath())) {
			throw new SystemRuntimeException("ERR001");
		}
		// The document path must name an existing regular file. A directory fails with ERR002.
		if (!fileExists(input.getDocPath())) {
			throw new SystemRuntimeException("ERR002");
		}
		if (!hasValue(input.getKeyClassOutputDir())) {
			throw new SystemRuntimeException("ERR003");
		}
		if (!hasValue(input.getKeyClassPackageName())) {
			throw new SystemRuntimeException("ERR004");
		}
		if (!hasValue(input.getKeyClassName())) {
			throw new SystemRuntimeException("ERR005");
		}
		if (!hasValue(input.getKeyClassEncoding())) {
			throw new SystemRuntimeException("ERR006");
		}
		if (!hasValue(input.getPropertyFileOutputDir())) {
			throw new SystemRuntimeException("ERR007");
		}
		if (!hasValue(input.getPropertyFileBaseName())) {
			throw new SystemRuntimeException("ERR008");
		}
		if (!hasValue(input.getPropertyFileEncoding())) {
			throw new SystemRuntimeException("ERR009");
		}
	}

	/**
	 * 指定のファイルが存在するかを判断する。文字列の空チェックは行わない。
	 * 
	 * @param path
	 *            ファイルパス
	 * @return true:存在する、false:存在しない
	 */
	protected static boolean fileExists(String path) {
		File file = new File(path);
		// False both for a missing path and for a path that is not a regular file.
		if (!file.exists() || !file.isFile()) {
			return false;
		}
		return true;
	}

	/**
	 * 指定の文字列が有効な値かを判断する。
	 * 
	 * @param value
	 *            文字列
	 * @return true:文字列が存在する、false:文字列がない(null,空文字)
	 */
	protected static boolean hasValue(String value) {
		// Only null and the empty string count as missing. A value of spaces passes.
		if (value == null || value.equals("")) {
			return false;
		}
		return true;
	}
}
