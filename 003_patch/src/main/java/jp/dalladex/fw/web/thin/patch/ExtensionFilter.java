/*
 * Rejects requests whose servlet path, or servlet path plus path info, ends in a configured
 * extension: it answers 404 and does not call the rest of the chain. init reads two
 * newline-separated init parameters into lists that doFilter then only reads for every request.
 * doFilter gets candidate paths from resolveAccessControlPath and takes each one's suffix from
 * getExtension. A request attribute makes the check run at most once per request object.
 */
package jp.dalladex.fw.web.thin.patch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 禁止拡張子チェックを行うFilter。<br>
 * 禁止拡張子チェックは、リクエストURIから禁止拡張子以外であるかのチェックを行う。<br>
 * <br>
 * Tomcatの場合、ServletMapping、PathMappingで以下の優先度でマッピングされる。<br>
 * <ol>
 * <li>完全パス（URIと一致するものを検索）</li>
 * <li>最長ディレクトリパス（URIに対して最長一致するものを検索）</li>
 * <li>拡張子マッチング</li>
 * <li>デフォルトサーブレット（その他全て）</li>
 * </ol>
 * <br>
 * 上記のServletMappingの実装にあわせない場合、JSPやHTML等が動的にJSP情報処理される可能性が出てくる。<br>
 * <pre>
 * 以下に、 ServletMapping の例を示す。
 * (default サーブレットとJspServlet以外は、webapps/webContextPath/WEB-INF/web.xml より引用）
 *
 * &lt;servlet-mapping&gt;
 * &lt;servlet-name&gt;ActionServlet&lt;/servlet-name&gt;
 * &lt;url-pattern&gt;/do/*&lt;/url-pattern&gt;
 * &lt;/servlet-mapping&gt;
 *
 * &lt;servlet-mapping&gt;
 * &lt;servlet-name&gt;ViewResolverViewServlet&lt;/servlet-name&gt;
 * &lt;url-pattern&gt;/jsp/*&lt;/url-pattern&gt;
 * &lt;/servlet-mapping&gt;
 *
 * &lt;servlet-mapping&gt;
 * &lt;servlet-name&gt;default&lt;/servlet-name&gt;
 * &lt;url-pattern&gt;/favicon.ico&lt;/url-pattern&gt;
 * &lt;/servlet-mapping&gt;
 *
 * &lt;servlet-mapping&gt;
 * &lt;servlet-name&gt;jsp&lt;/servlet-name&gt;
 * &lt;url-pattern&gt;/context_root/&lt;/url-pattern&gt;
 * &lt;/servlet-mapping&gt;
 *
 * &lt;servlet-mapping&gt;
 * &lt;servlet-name&gt;default&lt;/servlet-name&gt;
 * &lt;url-pattern&gt;/default-servlet&lt;/url-pattern&gt;
 * &lt;/servlet-mapping&gt;
 *
 * （注）
 * ServletPath・PathMapping・Extension は、Tomcat JavaDoc "Interface javax.servlet.http.HttpServletRequest"を参照すること。
 * default サーブレットとJspServlet については、
 *  ${TOMCAT_HOME}/conf/web.xml の以下の記述をもとにもとに周知の事実としてを利用している。
 *
 * ＜default サーブレット＞
 * &lt;servlet&gt;
 * &lt;servlet-name&gt;default&lt;/servlet-name&gt;
 * &lt;servlet-class&gt;org.apache.catalina.servlets.DefaultServlet&lt;/servlet-class&gt;
 * ・・・
 * &lt;/servlet&gt;
 *
 * &lt;servlet-mapping&gt;
 * &lt;servlet-name&gt;default&lt;/servlet-name&gt;
 * &lt;url-pattern&gt;/&lt;/url-pattern&gt;
 * &lt;/servlet-mapping&gt;
 *
 * ＜JspServlet＞
 * &lt;servlet&gt;
 * &lt;servlet-name&gt;jsp&lt;/servlet-name&gt;
 * &lt;servlet-class&gt;org.apache.jasper.servlet.JspServlet&lt;/servlet-class&gt;
 * ・・・
 * &lt;/servlet&gt;
 *
 * &lt;servlet-mapping&gt;
 * &lt;servlet-name&gt;jsp&lt;/servlet-name&gt;
 * &lt;url-pattern&gt;*.jsp&lt;/url-pattern&gt;
 * &lt;url-pattern&gt;*.jspx&lt;/url-pattern&gt;
 * &lt;/servlet-mapping&gt;
 * </pre>
 * @see "jp.dalladex.fw.web.struts.action.RestrictionForwardAction"
 * @see ExtensionThruAction
 */
public class ExtensionFilter implements Filter {

    /**
     * 禁止拡張子チェック済みであることを示すリクエスト属性のキー
     */
    public static final String EXTENSION_THRU_KEY = "EXTENSION_THRU_KEY";


    /** 禁止拡張子チェック除外キー */
    public static final String RESTRICTION_ESCAPE_KEY = "restrictionEscape";


    /** Apache Jakarta Commons Logging */
    private static Log log = LogFactory.getLog(ExtensionFilter.class);
    
    /**
     * Init parameter that holds the prohibited extensions, one per line, with or without a leading
     * dot.
     */
    private static final String PROHIBITED_EXTENSION_KEY = 
        "access.control.prohibited.extension";
    
    /**
     * Normalised extensions such as ".jsp", filled only by init. Lookups use String.equals, so
     * matching is exact and case-sensitive: ".jsp" does not match "/a.JSP". Duplicate entries do
     * no harm.
     */
    private List prohibitedExtensionList = new ArrayList();
    /**
     * Exact paths to exempt, compared by equality with each candidate from
     * resolveAccessControlPath, not by prefix.
     */
    private List restrictionEscapePaths = new ArrayList();
    
    /**
     * {@inheritDoc}
     * <p>
     * Filter初期化時に、下記の条件の場合ログを出力する。<br>
     * <ol>
     * <li>禁止拡張子(access.control.prohibited.extension)が
     * 未設定または空の場合：WARNログ</li>
     * <li>禁止拡張子チェック除外(restrictionEscape)が
     * 未設定または空の場合：DEBUGログ</li>
     * </ol>
     * </p>
     * @param config FilterConfig
     * @throws ServletException ServletException
     */
    public void init(final FilterConfig config) throws ServletException {
        // 禁止拡張子チェック設定値
        String prohibitedExtensionsStr = 
            config.getInitParameter(PROHIBITED_EXTENSION_KEY);
        
        // Whitespace-only values count as unset, so a blank parameter logs the same warning as a
        // missing one.
        if ((prohibitedExtensionsStr == null) 
                || (prohibitedExtensionsStr.trim().length() == 0)) {
            log.warn("Init parameter[" + PROHIBITED_EXTENSION_KEY 
                     + "] isn't set or is empty.");
            // Returning here also skips reading restrictionEscape, so both lists stay empty and
            // doFilter passes every request on.
            return;
        }
        
        // 設定値を読み込み、専用のList
        // (=prohibitedExtensionList)に格納する
        StringTokenizer st = 
            new StringTokenizer(prohibitedExtensionsStr, "\r\n");
        // Splitting on both CR and LF accepts Windows or Unix line endings; an empty line gives an
        // empty token after trim.
        while (st.hasMoreTokens()) {
            String extension = st.nextToken().trim();
            
            if (extension.length() == 0) {
                continue;
            }
            
            // A value "jsp" becomes ".jsp", which is the form getExtension returns; ".html" is
            // kept as given.
            if (!extension.startsWith(".")) {
                extension = "." + extension;
            }
            
            if (log.isDebugEnabled()) {
                log.debug("prohibitedExtension:" + extension);                
            }
            // Empty tokens were skipped above, so "" never enters the list and a path with no dot
            // can never match.
            prohibitedExtensionList.add(extension);
        }


        // 禁止拡張子対象外除外設定値
        String extensionCheckEscapePathsStr = 
            config.getInitParameter(RESTRICTION_ESCAPE_KEY);

        // Without this parameter no path is exempt, which is a normal case and only logs at debug
        // level.
        if ((extensionCheckEscapePathsStr == null) 
                || (extensionCheckEscapePathsStr.trim().length() == 0)) {
            if (log.isDebugEnabled()) {
                log.debug("Init parameter[" + RESTRICTION_ESCAPE_KEY 
                          + "] isn't set or is empty.");
            }
            // Nothing follows this block, so the return only ends init early.
            return;
        }
        // 設定値を読み込み、禁止拡張子チェックから除外するパスの
        // リストに格納する
        st = new StringTokenizer(extensionCheckEscapePathsStr, "\r\n");
        // Each non-blank line, trimmed, is one exempt path, such as "/do".
        while (st.hasMoreTokens()) {
            String extensionCheckEscapePath = st.nextToken().trim();
            if (extensionCheckEscapePath.length() == 0) {
                continue;
            }

            if (log.isDebugEnabled()) {
                log.debug("extensionCheckEscapePath:[" 
                          + extensionCheckEscapePath + "]");
            }

            // Entries must equal the candidate strings exactly, for example "/do/a.jsp" rather
            // than the full request URI with its context path.
            restrictionEscapePaths.add(extensionCheckEscapePath);
        }
    }

    /**
     * {@inheritDoc}
     * <br>
     * Filterとして、禁止拡張子のチェックを行う。<br>
     * <ol>
     * <li>チェック済みリクエスト属性、または、禁止対応外でないかチェックする</li>
     * <li>リクエストURIに対してServletMapping/PathMappingの優先順に基づき、
     * 必要なURI文字列の候補を全て取得する。</li>
     * <li>リクエストURIが禁止拡張子エラー対象としない一覧に存在しないかチェックする。</li>
     * <li>リクエストURIの拡張子が禁止拡張子一覧に存在するかチェックする。</li>
     * <li>セキュリティ上、以下対応を行う。
     * <ul>
     * <li>禁止拡張子の場合：エラーページ遷移も行わず、ステータスコード404に変換し、
     * ウェブブラウザに応答する。</li>
     * <li>正常な場合（禁止拡張子エラー対象としない場合を含む）：次のFilterへ遷移する。</li>
     * </ul>
     * </li>
     * </ol>
     * @param req ServletRequest
     * @param res ServletResponse
     * @param chain FilterChain
     * @throws IOException IOException
     * @throws ServletException ServletException
     */
    public void doFilter(final ServletRequest req, final ServletResponse res, 
                         final FilterChain chain) throws IOException, 
                                                         ServletException {

        // チェック済みリクエスト属性がセットされている場合は、
        // 禁止拡張子チェックを行わない。
        if (req.getAttribute(EXTENSION_THRU_KEY) == null) {
            // The flag is set before checking, so any later pass of the same request object
            // through this filter, such as a forward, skips straight to chain.doFilter.
            req.setAttribute(EXTENSION_THRU_KEY, "true");

            // リクエストURIに対してServletMapping/PathMappingの優先順に基づき、
            // 必要なURI文字列の候補を全て取得する。
            Set pathInfoSet = resolveAccessControlPath(req);
    
            // Every candidate is checked; exempting one does not exempt the others. With escape
            // "/do" and candidates {"/do", "/do/a.jsp"}, "/do/a.jsp" is still tested.
            Iterator pathInfoIt = pathInfoSet.iterator();
            
            while (pathInfoIt.hasNext()) {
                // Set order is unspecified, which does not matter because any single match rejects
                // the request.
                String pathInfo = (String) pathInfoIt.next();
                
                // リクエストURIが禁止拡張子エラー対象としない一覧に存在しないかチェックする。
                if (restrictionEscapePaths.contains(pathInfo)) {
                    continue;
                }
                
                // リクエストURIの拡張子が禁止拡張子一覧に存在するかチェックする。
                String extension = getExtension(pathInfo);
                // For "/do/a.jsp" getExtension returns ".jsp"; if the list holds ".jsp" the
                // request is rejected.
                if (prohibitedExtensionList.contains(extension)) {
                    if (log.isDebugEnabled()) {
                        log.debug("requestURI[" + pathInfo 
                                  + "] has prohibited extension");
                    }
        
                    // 禁止拡張子エラーは、エラーページに遷移しない。
                    ((HttpServletResponse) res).sendError(
                        HttpServletResponse.SC_NOT_FOUND);
        
                    // The chain is not called, so no servlet or later filter handles a rejected
                    // request. The cast above assumes an HTTP response.
                    return;
                }
            }
        }
        

        
        // 禁止拡張子ではない場合は、次のFilterへ遷移する。
        chain.doFilter(req, res);
    }

    /**
     * {@inheritDoc}
     */
    public void destroy() {
    }

    /**
     * ファイルのパスから拡張子を取得します。
     * @param pathStr ファイルのパス
     * @return 拡張子
     * @see #resolveAccessControlPath(ServletRequest)
     */
    protected String getExtension(String pathStr) {
        // nullチェック
        if (pathStr == null) {
            // A null path gives null, which List.contains compares with equals and never matches a
            // stored extension.
            return null;
        }
        
        // 「.」が存在しない場合は空の文字列を返す。
        int index = pathStr.lastIndexOf('.');
        // For "/do" there is no dot, so "" is returned and never matches, as empty entries are
        // never stored.
        if (index < 0) {
            return "";
        }

        // 拡張子を返す。
        return pathStr.substring(index);
    }

    /**
     * アクセス制御を行うパスを取得するためのパスのリストを返す。<br>
     * ServletMapping、PathMappingの優先順位にあわせた
     * パスの候補のリストを返す。
     *
     * @param request リクエスト情報
     * @return パスのリスト
     */
    protected Set resolveAccessControlPath(ServletRequest request) {
        // A HashSet drops duplicates, so the result has one or two entries.
        Set accessControlPaths = new HashSet();

        HttpServletRequest httpServletRequest = (HttpServletRequest) request;
        
        // javax.servlet.http.HttpServletRequest.getServletPath()の
        // 値を必ず追加する。
        String servletPath = httpServletRequest.getServletPath();
        // With a "*.jsp" mapping, "/ctx/x/a.jsp" has servlet path "/x/a.jsp" and null path info,
        // giving only {"/x/a.jsp"}.
        accessControlPaths.add(servletPath);
        
        // ServletMappingとPathMappingの優先順位にあわせ、
        // ServletPathとPathInfoを結合したものを、保持する。
        String pathInfo = httpServletRequest.getPathInfo();
        if (pathInfo != null) {
            accessControlPaths.add(servletPath + pathInfo);
        }

        return accessControlPaths;
    }

}
