/*
 * Serializable holder for one FAQ entry; the one-argument constructor sets question and answer to
 * empty strings and keeps only the title.
 */
package com.cyterex.barclayslive.sdk.help;

import java.io.Serializable;

public class FAQItem implements Serializable {

    public String question;
    public String title;
    public String answer;

    public FAQItem(String title) {
        this.title = title;
        this.question = "";
        this.answer = "";
    }

    public FAQItem(String question, String title, String answer) {
        this.question = question;
        this.title = title;
        this.answer = answer;
    }
}
