/*
 * Runs the sample jobs in-process through BatchLauncher.run and checks what they leave behind: log
 * messages, standard output, files and rows in the H2 databases. Each test starts with capture,
 * which adds a root-logger handler that collects the raw message of every record and redirects
 * System.out into a buffer; release undoes both after the test. The database tests do not assume a
 * fresh database: they first run a setup job, take a baseline count, then compare against baseline
 * plus the expected change. That way they pass in any order and on a database that already holds
 * rows.
 */
package jp.dalladex.batch.light.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import jp.dalladex.batch.light.sample.b000005.B000005BLogic;
import jp.dalladex.fw.batch.light.blogic.vo.BLogicParam;
import jp.dalladex.fw.batch.light.executor.BatchLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * サンプルジョブを起動クラスから実行するテスト。作業ディレクトリは target/test-work。
 */
class SampleJobsTest {

    /** ジョブが出力したログ */
    private final List<String> logs = new CopyOnWriteArrayList<String>();

    /** ジョブの標準出力 */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * Collects record.getMessage(), the unformatted message, so assertions compare the text as it
     * was logged, without level or timestamp.
     */
    private final Handler handler = new Handler() {
        public void publish(LogRecord record) {
            logs.add(record.getMessage());
        }

        public void flush() {
        }

        public void close() {
        }
    };

    private PrintStream originalOut;

    @BeforeEach
    void capture() {
        // Attaching to the root logger catches records from every logger that passes records up to
        // its parents.
        Logger.getLogger("").addHandler(handler);
        originalOut = System.out;
        // Autoflush is on and UTF-8 is fixed, so out.toString(UTF_8) decodes the Japanese output
        // the jobs print.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void release() {
        Logger.getLogger("").removeHandler(handler);
        // Restores the real System.out so later tests and the test runner write to the console
        // again.
        System.setOut(originalOut);
    }

    /**
     * Maps a job name to its bean definition on the classpath, so "B000001" gives
     * "jp/dalladex/batch/light/sample/b000001/B000001.xml", and shifts the job arguments one place
     * right. It calls run rather than main, so the exit status comes back as a value instead of
     * ending the JVM.
     */
    private static int run(String job, String... args) {
        String[] all = new String[args.length + 1];
        all[0] = "jp/dalladex/batch/light/sample/" + job.toLowerCase() + "/" + job + ".xml";
        System.arraycopy(args, 0, all, 1, args.length);
        return BatchLauncher.run(all);
    }

    /** データソースの件数を数える。 */
    private static int count(int dataSource, String sql) throws Exception {
        // The H2 URL is relative, so dataSource 1 opens ./sample_db1 in the working directory.
        try (Connection con = DriverManager.getConnection("jdbc:h2:./sample_db" + dataSource, "sa", "");
                ResultSet rs = con.createStatement().executeQuery(sql)) {
            // COUNT(*) always returns exactly one row, so one next() call is enough to position on
            // it.
            rs.next();
            return rs.getInt(1);
        }
    }

    private static final String DELETED_USERS =
        "SELECT COUNT(*) FROM user_mst WHERE user_name = '名無しさん' AND del_flg = '1'";

    private static final String ALL_USERS = "SELECT COUNT(*) FROM user_mst";

    private static String write(String name, String content) throws Exception {
        Files.write(Paths.get(name), content.getBytes(StandardCharsets.UTF_8));
        return name;
    }

    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(Paths.get(name)), StandardCharsets.UTF_8);
    }

    @Test
    void b000001LogsEachRecordAndCopiesTheFile() throws Exception {
        write("C:\\tmp\\1.csv", "1,10,山田,30\n2,20,佐藤,40\n");
        // Removing the target first means the comparison below can only pass if the job wrote the
        // copy itself.
        Files.deleteIfExists(Paths.get("C:\\tmp\\2.csv"));
        assertEquals(0, run("B000001"));
        assertTrue(logs.contains("ID:2 NUM:20 NAME:佐藤 OLD:40"), logs.toString());
        assertEquals(read("C:\\tmp\\1.csv"), read("C:\\tmp\\2.csv"));
    }

    @Test
    void b000010WritesEveryRecordUnderHeaderAndLogsFieldErrors() throws Exception {
        // The second row has an empty id and num "2x", so it should break the required-id rule and
        // the digits-only rule for num, while its old value "40" is valid.
        write("C:\\tmp\\1.csv", "1,10,山田,30\n,2x,佐藤,40\n");
        assertEquals(0, run("B000010"));
        // Both rows are still written under the header, so invalid records are logged but not
        // dropped; the empty id is written as a quoted "".
        assertEquals("id,num,name,old\n1,10,山田,30\n\"\",2x,佐藤,40\n", read("c:\\tmp\\2.csv"));
        assertTrue(logs.contains("idは必須入力です。"), logs.toString());
        assertTrue(logs.contains("numは数字で入力してください。"), logs.toString());
        assertFalse(logs.contains("oldは数字で入力してください。"), logs.toString());
    }

    @Test
    void b000002ReadsTwoDataSourcesAndFlagsInsertedUsers() throws Exception {
        // Setup run whose status is not checked; the baseline counts are taken after it.
        run("B000003", "1");
        int deleted = count(1, DELETED_USERS);
        int users2 = count(2, ALL_USERS);
        assertEquals(0, run("B000002", "1"));
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("UserId:1\nUserPw:db2-pass1\nUserName:山田太郎\n"));
        assertEquals(deleted + 9, count(1, DELETED_USERS));
        // Data source 2 has the same row count before and after, so the job only reads from it.
        assertEquals(users2, count(2, ALL_USERS));
    }

    @Test
    void b000003CommitsThroughBatchUtil() throws Exception {
        run("B000003", "1");
        int deleted = count(1, DELETED_USERS);
        assertEquals(0, run("B000003", "2"));
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("UserPw:pass2\nUserName:鈴木花子\n"));
        assertEquals(deleted + 9, count(1, DELETED_USERS));
    }

    @Test
    void b000004LogsOnlyTheListedCodes() {
        assertEquals(0, run("B000004"));
        // Exactly these four "name:" lines, in this order; any other code the job logged would
        // break the list equality.
        assertEquals(List.of("name:北海道 ryakunm1:北", "name:青森県 ryakunm1:青",
            "name:岩手県 ryakunm1:岩", "name:宮城県 ryakunm1:宮"),
            logs.stream().filter(l -> l.startsWith("name:")).toList());
    }

    @Test
    void lobJobsReadBackClobAndBlobAsText() {
        for (String job : new String[] {"B000011", "B000013"}) {
            // Clearing between the two jobs stops the second job from passing on lines logged by
            // the first.
            logs.clear();
            assertEquals(0, run(job));
            assertTrue(logs.contains("key:[data_clob] value:[clob test.]"), logs.toString());
            assertTrue(logs.contains("key:[data_blob] value:[blob test.]"), logs.toString());
            assertTrue(logs.contains("key:[lob_id] value:[1000001]"), logs.toString());
        }
    }

    @Test
    void b000005RegistersJobB000001() throws Exception {
        run("B000004");
        String entries = "SELECT COUNT(*) FROM job_control WHERE job_app_cd = 'B000001'"
            + " AND job_bean_def_path = 'jp/dalladex/batch/light/sample/b000001/B000001.xml'";
        int before = count(1, entries);
        assertEquals(0, run("B000005"));
        assertEquals(before + 1, count(1, entries));
    }

    @Test
    void b000005ChecksItsParamAndContext() {
        // Built with new, so no application context is set; both a null param and an empty
        // BLogicParam must give the error status 255.
        assertEquals(255, new B000005BLogic().execute(null));
        assertEquals(255, new B000005BLogic().execute(new BLogicParam()));
    }

    @Test
    void b000012TranslatesNormalEndTo16() throws Exception {
        run("B000004");
        int deleted = count(1, DELETED_USERS);
        // The normal end is expected as 16 rather than 0, and the 9 rows are still flagged, so the
        // job's work was committed.
        assertEquals(16, run("B000012", "1"));
        assertEquals(deleted + 9, count(1, DELETED_USERS));
    }

    @Test
    void b000012InterruptedRollsBackAndTranslatesTo10() throws Exception {
        run("B000004");
        int users = count(1, ALL_USERS);
        // 1件目の登録後の待機中に割り込む
        Thread job = Thread.currentThread();
        // Busy-waits until the job thread is in a timed wait after logging its START line, or
        // until 30 seconds pass, and then interrupts it either way. run executes on the test
        // thread itself, so job is that thread.
        Thread interrupter = new Thread(() -> {
            long limit = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < limit && !(job.getState() == Thread.State.TIMED_WAITING
                    && logs.contains("######################### B000012 START"))) {
                Thread.onSpinWait();
            }
            job.interrupt();
        });
        interrupter.start();
        assertEquals(10, run("B000012", "1"));
        // Joining keeps the interrupter from outliving the test.
        interrupter.join();
        // An unchanged user count shows that the row inserted before the interrupt was rolled
        // back.
        assertEquals(users, count(1, ALL_USERS));
    }
}
