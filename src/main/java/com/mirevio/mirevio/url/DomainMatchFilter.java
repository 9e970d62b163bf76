package com.mirevio.mirevio.url;

import android.text.util.Linkify;

import com.mirevio.mirevio.app.Config;

import java.net.URL;
import java.util.List;

/**
 * Accepts a link when its host is a whitelisted domain or a subdomain of one; otherwise the result is
 * ignoreWhitelist.
 */
public class DomainMatchFilter implements Linkify.MatchFilter {

    private boolean ignoreWhitelist;

    public DomainMatchFilter(boolean ignoreWhitelist) {
        this.ignoreWhitelist = ignoreWhitelist;
    }

    @Override
    public boolean acceptMatch(CharSequence s, int start, int end) {
        String domain = s.subSequence(start, end).toString();
        List<String> whiteListedDomains = Config.Companion.getWhiteListedDomainsTemp();

        URL url = UrlUtils.toURL(domain, UrlUtils.HTTP_SCHEME);
        if (url == null) {
            // Text that cannot be parsed is rejected even when ignoreWhitelist is true.
            return false;
        }
        domain = url.getHost().toLowerCase();

        for (String whiteListedDomain : whiteListedDomains) {
            // Entry "example.com" matches hosts "example.com" and "a.example.com" but not
            // "badexample.com", because the suffix compared is ".example.com". Entries are not
            // lower-cased, so they match only if already lowercase.
            if (domain.equals(whiteListedDomain) || domain.endsWith(
                    whiteListedDomain.startsWith(".") ? whiteListedDomain : "." + whiteListedDomain)) {
                return true;
            }
        }

        return ignoreWhitelist;
    }
}
