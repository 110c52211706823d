/*
 * Runs the ffmpeg command line as a child process inside AsyncTasks and reports back on the main
 * thread. loadBinary runs a version check into loadTask and turns its exit code into success or
 * failure. execute runs the caller's arguments in executeTask and forwards start, each output
 * line, the collected output and finish to an FfmpegCallback. Task builds the command, reads the
 * merged output in the background and returns the exit code, or -1 on cancellation or an
 * exception. Only one execute run may be pending or running at a time; loadBinary has no such
 * guard.
 */
package com.app.video.ffmpeg;

import android.content.Context;
import android.os.AsyncTask;

import app.error.LoadException;
import app.error.SaveException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runs the machine's ffmpeg program (system property "ffmpeg.path", default "ffmpeg").
 */
public class FfmpegManager {
    public static FfmpegManager instance;
    public AsyncTask<Void, String, Integer> loadTask;
    public AsyncTask<Void, String, Integer> executeTask;

    public FfmpegManager(Context context) {
    }

    /** Checks in loadTask that "ffmpeg -version" runs. */
    public void loadBinary(final FfmpegCallbackAdapter callback) throws SaveException {
        loadTask = new Task(new String[]{"-version"}) {
            @Override
            public void onPostExecute(Integer exitCode) {
                // Exit code 0 means the version check ran; any other value counts as failure,
                // including the -1 Task returns after an exception such as a missing program.
                if (exitCode == 0) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
        }.execute();
    }

    /** Runs ffmpeg with the arguments in executeTask; refused while a run is going. */
    public void execute(String[] args, final FfmpegCallback callback) throws LoadException {
        // PENDING and RUNNING both count as busy; a finished or never-created task lets a new run
        // start.
        if (executeTask != null && executeTask.getStatus() != AsyncTask.Status.FINISHED) {
            throw new LoadException("FFmpeg command is already running");
        }
        executeTask = new Task(args) {
            @Override
            public void onPreExecute() {
                callback.onStart();
            }

            @Override
            public void onProgressUpdate(String... lines) {
                // Each publishProgress call passes exactly one line, so only lines[0] is set.
                callback.onProgress(lines[0]);
            }

            @Override
            public void onPostExecute(Integer exitCode) {
                if (exitCode == 0) {
                    callback.onSuccess(output.toString());
                } else {
                    callback.onFailure(output.toString());
                }
                // onFinish follows onSuccess or onFailure in both cases; AsyncTask delivers a
                // cancelled run to onCancelled instead, so none of these fire then.
                callback.onFinish();
            }
        }.execute();
    }

    /** Runs ffmpeg, publishing each output line (stderr merged); the result is the exit code. */
    static class Task extends AsyncTask<Void, String, Integer> {
        final ArrayList<String> command = new ArrayList<>();
        final StringBuilder output = new StringBuilder();

        Task(String[] args) {
            command.add(System.getProperty("ffmpeg.path", "ffmpeg"));
            // -nostdin stops ffmpeg from reading standard input, which nothing here writes to.
            command.add("-nostdin");
            command.addAll(Arrays.asList(args));
        }

        @Override
        public Integer doInBackground(Void... params) {
            Process process = null;
            try {
                // Merging stderr into stdout lets the single reader below see ffmpeg's log lines
                // as well as its normal output.
                process = new ProcessBuilder(command).redirectErrorStream(true).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                // Stops at end of output or once the task is cancelled, checked once per line.
                for (String line; (line = reader.readLine()) != null && !isCancelled(); ) {
                    output.append(line).append('\n');
                    publishProgress(line);
                }
                // waitFor is reached only after the output stream has closed; a cancelled run
                // reports -1 without waiting.
                return isCancelled() ? -1 : process.waitFor();
            } catch (Exception e) {
                // The exception text joins the output so that onFailure shows why the run failed.
                output.append(e).append('\n');
                return -1;
            } finally {
                if (process != null) {
                    // Runs on every path: after waitFor the process has already ended, while on
                    // cancel or error it stops the still-running child.
                    process.destroy();
                }
            }
        }
    }
}
