package l.a.b;

import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for jsoup's Document/Element as the app calls them (select, text), over org.jsoup. */
public class d_2 {
    private final Element element;

    d_2(Element element) {
        this.element = element;
    }

    /** select(cssQuery). */
    public List<d_2> M(String cssQuery) {
        List<d_2> found = new ArrayList<>();
        for (Element e : element.select(cssQuery)) {
            found.add(new d_2(e));
        }
        return found;
    }

    /** text(). */
    public String J() {
        return element.text();
    }
}
