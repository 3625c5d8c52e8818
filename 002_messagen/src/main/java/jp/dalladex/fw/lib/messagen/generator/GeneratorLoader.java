/*
 * Builds the list of output generators from a generators XML file on the class path. Each
 * generator element names a class and may carry an i18n flag. Instances are cached by class name
 * in generatorCache, which persists across calls on the same loader. Each generator returned is
 * initialized with the given input before it is added, in file order.
 */
package jp.dalladex.fw.lib.messagen.generator;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import jp.dalladex.fw.lib.messagen.common.Const;
import jp.dalladex.fw.lib.messagen.exception.GeneratorCreateFailedException;
import jp.dalladex.fw.lib.messagen.exception.SystemRuntimeException;

import org.apache.commons.configuration.HierarchicalConfiguration;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * {@link Generator}のロードを行うローダクラス。
 */
public class GeneratorLoader {

    /** {@link Generator}のキャッシュマップ。 */
    protected ConcurrentMap<String, Generator> generatorCache =
        new ConcurrentHashMap<String, Generator>();

    /**
     * {@link Generator}をクラスパス上のgenerators.xmlから読み込む。
     * @param input Generatorの共通設定
     * @return {@link Generator}リスト
     * @throws GeneratorCreateFailedException Generatorの生成に失敗した場合
     */
    public List<Generator> loadGenerators(InputBean input)
            throws GeneratorCreateFailedException {

        // The file is looked up through the current thread's context class loader, so it must be
        // visible there.
        URL url = Thread.currentThread().getContextClassLoader()
            .getResource(Const.GENERATOR_FILENAME);

        List<Generator> generators = new ArrayList<Generator>();
        try {
            XMLConfiguration config = new XMLConfiguration(url);
            for (HierarchicalConfiguration generatorConfig :
                    config.configurationsAt("generator")) {
                String fqcn = generatorConfig.getString("class");

                // An absent i18n element makes getBoolean throw NoSuchElementException, which
                // leaves the flag false.
                boolean isI18n = false;
                try {
                    isI18n = generatorConfig.getBoolean("i18n");
                } catch (NoSuchElementException ignore) {
                    //nop
                }
                Generator generator = generatorCache.get(fqcn);
                // A cached class is reused. If it is not flagged i18n it is skipped, so only the
                // call that created it returns it. An i18n one is re-initialized with the new
                // input and returned again.
                if (generator == null) {
                    generator = createGenerator(fqcn);
                    generatorCache.putIfAbsent(fqcn, generator);
                } else if (!isI18n) {
                    continue;
                }
                generator.init(input);
                generators.add(generator);
            }
        } catch (SystemRuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new GeneratorCreateFailedException("ERR012", e);
        }
        return generators;
    }

    /**
     * {@link Generator}を生成する。
     * @param fqcn 生成する{@link Generator}のクラス名
     * @return 生成したGeneratorオブジェクト
     * @throws Exception インスタンス化に失敗した場合
     */
    protected Generator createGenerator(String fqcn) throws Exception {

        try {
            @SuppressWarnings("unchecked")
            Class<Generator> clazz = (Class<Generator>) Class.forName(fqcn);
            // newInstance needs an accessible no-argument constructor; any failure is wrapped with
            // the class name.
            return clazz.newInstance();
        } catch (Exception e) {
            throw new GeneratorCreateFailedException("ERR011", e, fqcn);
        }
    }
}
