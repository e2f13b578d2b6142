package com.selmetix.lib.utils.email;

/**
 * An e-mail invitation as the server composes it (invite/getEmailTemplate): its subject and its text.
 */
public class EmailTemplate {
    public String subject;
    public String content;
}
