// Stand-in for Helpshift's FAQ search interface (the served Helpshift 4.9.1 lacks it), as
// com.helpshift.common.faq.SearchIndexer implements it.
package com.helpshift.search.dm;

import java.util.ArrayList;

public interface FaqSearchDM {

    ArrayList search(String query);

    void buildIndex();
}
