/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.batch.light.executor;

import jp.dalladex.fw.batch.light.blogic.BLogic;
import jp.dalladex.fw.batch.light.blogic.vo.BLogicParam;
import jp.dalladex.fw.batch.light.executor.translator.StatusTranslator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.annotation.AnnotationConfigUtils;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.ClassPathResource;

/**
 * ジョブの起動クラス。Bean定義ファイルのクラスパス上のパスとジョブ引数を受け取り、
 * ジョブのBLogicを実行して、その終了ステータスでプロセスを終了する。
 */
public class BatchLauncher {

    /** ログ */
    private static Log log = LogFactory.getLog(BatchLauncher.class);

    /** 例外で終了した場合の終了ステータス */
    private static final int ERROR_END = 255;

    /**
     * エントリポイント。
     * @param args Bean定義ファイルのパス、ジョブ引数1
     */
    public static void main(String[] args) {
        if (args.length == 0) {
            System.err.println("usage: BatchLauncher <bean definition path> [job argument]");
            System.exit(ERROR_END);
        }
        System.exit(run(args));
    }

    /**
     * ジョブを実行する。
     * @param args Bean定義ファイルのパス、ジョブ引数1
     * @return 終了ステータス（StatusTranslatorがあれば変換後の値）
     */
    public static int run(String[] args) {
        GenericApplicationContext context = new GenericApplicationContext();
        AnnotationConfigUtils.registerAnnotationConfigProcessors(context);
        new XmlBeanDefinitionReader(context).loadBeanDefinitions(new ClassPathResource(args[0]));
        context.refresh();
        try {
            BLogic blogic = context.getBean(BLogic.class);
            StatusTranslator translator = context.getBeanProvider(StatusTranslator.class)
                    .getIfAvailable();
            BLogicParam param = new BLogicParam();
            if (args.length > 1) {
                param.setJobArgNm1(args[1]);
            }
            try {
                int status = blogic.execute(param);
                return translator == null ? status : translator.handleStatus(status);
            } catch (RuntimeException e) {
                log.error("job ended with an exception.", e);
                return translator == null ? ERROR_END : translator.handleThrowableStatus(e);
            }
        } finally {
            context.close();
        }
    }
}
