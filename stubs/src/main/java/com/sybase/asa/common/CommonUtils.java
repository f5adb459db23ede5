/* Stand-in for the maker's com.sybase.asa.common.CommonUtils: runs a command line and waits for it. */
package com.sybase.asa.common;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ProcessBuilder.Redirect;
import java.util.ArrayList;
import java.util.List;

public class CommonUtils
{
    /**
     * Runs commandLine (words split at blanks outside double quotes, the quotes removed) in dir (null: the current
     * folder), with env entries "NAME=value" added to the environment, its output and errors written to the files
     * out and err (null: dropped), and input (null: none) as its standard input; waits for it to end.
     * Throws ProcessException when it cannot start, is interrupted or ends with a non-zero exit code.
     */
    public static void runProcess(File dir, String[] env, String commandLine, File out, File err, String input)
        throws ProcessException
    {
        List<String> words = new ArrayList<>();
        StringBuilder w = null;
        boolean quoted = false;
        for (char c : commandLine.toCharArray()) {
            if (c == '"') quoted = !quoted;
            else if (Character.isWhitespace(c) && !quoted) { if (w != null) words.add(w.toString()); w = null; continue; }
            if (w == null) w = new StringBuilder();
            if (c != '"') w.append(c);
        }
        if (w != null) words.add(w.toString());
        ProcessBuilder pb = new ProcessBuilder(words).directory(dir)
            .redirectOutput(out == null ? Redirect.DISCARD : Redirect.to(out))
            .redirectError(err == null ? Redirect.DISCARD : Redirect.to(err));
        if (env != null) {
            for (String e : env) pb.environment().put(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1));
        }
        try {
            Process p = pb.start();
            try (OutputStream in = p.getOutputStream()) {
                if (input != null) in.write(input.getBytes());
            }
            int rc = p.waitFor();
            if (rc != 0) throw new ProcessException(commandLine + ": exit code " + rc, null);
        } catch (IOException e) {
            throw new ProcessException(commandLine + ": " + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ProcessException(commandLine + ": interrupted", e);
        }
    }
}
