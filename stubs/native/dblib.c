/*
 * Stand-in for the SQL Anywhere client library dblib12 (libdblib12_r.so), the natives of
 * com.sybase.asa.logon.ASAConnect. Only findServers has a body: it lists the running servers of the stand-in data
 * folder, the lines NAME=sa,HOST,PORT of servers.properties in the folder named by the system property
 * standin.dir (default stubs/data), adding the name, the host and the port (an Integer) to the three vectors.
 * Lines of another kind (ase), blank lines and lines starting with # are skipped.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libdblib12_r.so dblib.c
 */
#include <jni.h>
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

static char *trim(char *s)
{
    char *e;
    while (isspace((unsigned char) *s))
        s++;
    e = s + strlen(s);
    while (e > s && isspace((unsigned char) e[-1]))
        *--e = '\0';
    return s;
}

/* vector.addElement(value); false once Java has thrown */
static int add(JNIEnv *env, jobject vector, jobject value)
{
    jclass cls = (*env)->GetObjectClass(env, vector);
    jmethodID addElement = (*env)->GetMethodID(env, cls, "addElement", "(Ljava/lang/Object;)V");
    if (addElement != NULL && value != NULL)
        (*env)->CallVoidMethod(env, vector, addElement, value);
    (*env)->DeleteLocalRef(env, value);
    (*env)->DeleteLocalRef(env, cls);
    return !(*env)->ExceptionCheck(env);
}

JNIEXPORT jboolean JNICALL
Java_com_sybase_asa_logon_ASAConnect_findServers(JNIEnv *env, jclass cls, jobject names, jobject hosts, jobject ports)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jclass integer = (*env)->FindClass(env, "java/lang/Integer");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, integer, "valueOf", "(I)Ljava/lang/Integer;");
    jstring dirString;
    const char *dir;
    char path[4096], line[1024];
    FILE *f;
    int ok = 1;

    if (getProperty == NULL || valueOf == NULL)
        return JNI_FALSE;
    dirString = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
                                                         (*env)->NewStringUTF(env, "standin.dir"),
                                                         (*env)->NewStringUTF(env, "stubs/data"));
    if (dirString == NULL)
        return JNI_FALSE;
    dir = (*env)->GetStringUTFChars(env, dirString, NULL);
    snprintf(path, sizeof path, "%s/servers.properties", dir);
    (*env)->ReleaseStringUTFChars(env, dirString, dir);

    f = fopen(path, "r");
    if (f == NULL)
        return JNI_TRUE;        /* no file: no server is running */
    while (ok && fgets(line, sizeof line, f) != NULL)
    {
        char *name = trim(line), *kind, *host, *port, *end;
        long number;
        kind = strchr(name, '=');
        if (*name == '#' || kind == NULL)
            continue;
        *kind++ = '\0';
        host = strchr(kind, ',');
        if (host == NULL)
            continue;
        *host++ = '\0';
        port = strchr(host, ',');
        if (port == NULL)
            continue;
        *port++ = '\0';
        port = trim(port);
        number = strtol(port, &end, 10);
        if (strcasecmp(trim(kind), "sa") != 0 || end == port || *end != '\0')
            continue;
        ok = add(env, names, (*env)->NewStringUTF(env, trim(name)))
             && add(env, hosts, (*env)->NewStringUTF(env, trim(host)))
             && add(env, ports, (*env)->CallStaticObjectMethod(env, integer, valueOf, (jint) number));
    }
    fclose(f);
    return ok ? JNI_TRUE : JNI_FALSE;
}
