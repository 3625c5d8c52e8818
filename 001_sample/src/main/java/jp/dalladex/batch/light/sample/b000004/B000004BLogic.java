/*
 * Runs one query whose IN clause takes a variable number of codes, passing a list of four code
 * strings as the parameter object, and logs the name and first abbreviation of each returned row.
 */
package jp.dalladex.batch.light.sample.b000004;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import jp.dalladex.fw.batch.light.blogic.AbstractTransactionBLogic;
import jp.dalladex.fw.batch.light.blogic.vo.BLogicParam;
import jp.dalladex.fw.dao.QueryDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * サンプルバッチ処理(トランザクションあり)です。<br>
 * <p>
 * IN句に可変数のパラメータを渡すSQLの動作確認をするジョブ
 *
 */
public class B000004BLogic extends AbstractTransactionBLogic{

    /**
     * ログ
     */
    public static Log log = LogFactory.getLog(B000004BLogic.class);

    /**　
     * バッチ処理の終了ステータス：通常終了
     */
    private static final int BATCH_NORMAL_END = 0;


    /**
     * QueryDAO
     */
    @Resource
    private QueryDAO queryDAO_1 = null;


    /**
     * バッチ処理を実行します。<br />
     * <p>
     * IN句で可変パラメータ数のSQLを実行し、結果をログに出力するジョブ
     * </p>
     *
     * @param param バッチ実行時に系切替機能より渡される情報格納オブジェクト
     *
     * @return 常にBATCH_NORMAL_END:0
     */
    @Override
    public int doMain(BLogicParam param) {

    	log.info("### IN 句で可変パラメータ数のSQLを実行したい ###");

    	// The four codes are passed as a bare List, and that list is the statement's whole
    	// parameter object.
    	List<String> cdList = new ArrayList<String>();
    	cdList.add("1");
    	cdList.add("2");
    	cdList.add("3");
    	cdList.add("4");

    	// The result is mapped into HanyouOutput objects, one per returned row.
    	List<HanyouOutput> output = queryDAO_1.executeForObjectList("b000006.hanyou", cdList);

        // The loop assumes a non-null list, and an empty list goes straight to the closing log
        // line.
        for (HanyouOutput hanyouOutput:output){
        	log.info("name:"+hanyouOutput.getName()+" ryakunm1:"+hanyouOutput.getRyakunm1());
        }

        log.info("### IN 句で可変パラメータ数のSQLを実行したい おわり ###");


        return BATCH_NORMAL_END;
    }
}
