#!/usr/bin/env python3
# Stand-in for the two conversion servers the app names (https://docservice.example, office to PDF, and
# https://converter.example, PDF to Word/Excel/PowerPoint): converts for real with LibreOffice headless
# (soffice). The settings -Dserver.docservice.example=http://localhost:<port> and
# -Dserver.converter.example=... point the app at it (app.network.ServerSetting).
#   POST /api/converters/doc2pdf  multipart "document"          -> {"code", "error", "message", "response": {...}}
#   POST /api/converters/upload   multipart "file"              -> {"path", "status"}
#   POST /api/converters/convert  form file_path, output_path, to -> {"code", "error", "message", "response": {...}}
#   GET  /public/files/<id>/<name>                              -> the file (Content-Disposition names it)
#   POST /api/converters/delete_file form file_path             -> removes the job's files
# PDF to Excel: the text LibreOffice's PDF import finds, a line a row, written to .xlsx by LibreOffice Calc.
# "response" holds pdf_path (the result's address), document_path, input_filename, output_filename, file_path.
# Usage: office_server.py [port] (default 8766)
import csv
import email.parser
import json
import os
import shutil
import signal
import subprocess
import sys
import tempfile
import threading
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlparse
from xml.etree import ElementTree

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8766
ROOT = tempfile.mkdtemp(prefix="office-server-")
PROFILE = "file://" + os.path.join(ROOT, ".profile")
LOCK = threading.Lock()  # one soffice at a time: they share the profile
# LibreOffice's import filter for a PDF, by the format it is turned into
PDF_IMPORT = {"docx": "writer_pdf_import", "doc": "writer_pdf_import", "pptx": "impress_pdf_import", "ppt": "impress_pdf_import"}


def convert(source, to, infilter=None):
    """Converts source into its folder as format `to`; gives the new file's path, or None."""
    command = ["soffice", "--headless", "--norestore", "-env:UserInstallation=" + PROFILE]
    if infilter:
        command.append("--infilter=" + infilter)
    command += ["--convert-to", to, "--outdir", os.path.dirname(source), source]
    with LOCK:
        subprocess.run(command, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, timeout=120)
    result = os.path.splitext(source)[0] + "." + to
    return result if os.path.exists(result) else None


def sheet(source):
    """Converts the PDF source to .xlsx: its text lines (Draw's PDF import), one a row, through a CSV to Calc."""
    drawing = convert(source, "fodg", "draw_pdf_import")
    if drawing is None:
        return None
    lines = ElementTree.parse(drawing).iter("{urn:oasis:names:tc:opendocument:xmlns:text:1.0}p")
    table = os.path.splitext(source)[0] + ".csv"
    with open(table, "w", newline="", encoding="utf-8") as f:
        csv.writer(f).writerows(["".join(line.itertext())] for line in lines)
    return convert(table, "xlsx", "CSV:44,34,76")  # comma, quote, UTF-8


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, kind="application/json", headers=()):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        for name, value in headers:
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(body)

    def answer(self, code, value):
        self.send(code, json.dumps(value).encode())

    def body(self):
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def form(self):
        """The request's fields, name -> text; a file: name -> (file name, bytes)."""
        data, kind = self.body(), self.headers.get("Content-Type", "")
        if kind.startswith("multipart/"):
            message = email.parser.BytesParser().parsebytes(b"Content-Type: " + kind.encode() + b"\r\n\r\n" + data)
            return {part.get_param("name", header="content-disposition"):
                    (part.get_filename(), part.get_payload(decode=True)) if part.get_filename() is not None
                    else part.get_payload(decode=True).decode() for part in message.get_payload()}
        return {name: values[0] for name, values in parse_qs(data.decode()).items()}

    def store(self, name, data):
        job = uuid.uuid4().hex
        os.makedirs(os.path.join(ROOT, job))
        name = os.path.basename(name or "document")
        with open(os.path.join(ROOT, job, name), "wb") as f:
            f.write(data)
        return job, name

    def converted(self, job, name, result):
        if result is None:
            return self.answer(200, {"code": "422", "error": True, "message": "conversion failed", "response": None})
        out = os.path.basename(result)
        self.answer(200, {"code": "200", "error": False, "message": "ok", "response": {
            "pdf_path": "http://%s/public/files/%s/%s" % (self.headers["Host"], job, out),
            "document_path": "http://%s/public/files/%s/%s" % (self.headers["Host"], job, name),
            "input_filename": name, "output_filename": out, "file_path": job}})

    def do_POST(self):
        path = urlparse(self.path).path.rstrip("/")
        if path == "/api/converters/doc2pdf":
            name, data = self.form().get("document", (None, None))
            if data is None:
                return self.answer(400, {"code": "400", "error": True, "message": "no document"})
            job, name = self.store(name, data)
            self.converted(job, name, convert(os.path.join(ROOT, job, name), "pdf"))
        elif path == "/api/converters/upload":
            name, data = self.form().get("file", (None, None))
            if data is None:
                return self.answer(400, {"path": "", "status": "no file"})
            job, name = self.store(name, data)
            self.answer(200, {"path": job + "/" + name, "status": "uploaded"})
        elif path == "/api/converters/convert":
            fields = self.form()
            source = os.path.normpath(os.path.join(ROOT, fields.get("file_path", "")))
            if not source.startswith(ROOT + os.sep) or not os.path.isfile(source):
                return self.answer(404, {"code": "404", "error": True, "message": "no such file"})
            to = fields.get("to", "docx")
            to = "pptx" if to == "ppt" else to
            job, name = os.path.relpath(source, ROOT).split(os.sep)
            self.converted(job, name, sheet(source) if to == "xlsx" else convert(source, to, PDF_IMPORT.get(to)))
        elif path == "/api/converters/delete_file":
            job = os.path.basename(self.form().get("file_path", ""))
            if job and os.path.isdir(os.path.join(ROOT, job)):
                shutil.rmtree(os.path.join(ROOT, job))
                return self.answer(200, {"error": False, "message": "deleted"})
            self.answer(404, {"error": True, "message": "no such file"})
        else:
            self.answer(404, {"error": True, "message": "not found"})

    def do_GET(self):
        parts = unquote(urlparse(self.path).path).split("/")
        if len(parts) == 5 and parts[1:3] == ["public", "files"] and ".." not in parts:
            file = os.path.join(ROOT, parts[3], parts[4])
            if os.path.isfile(file):
                with open(file, "rb") as f:
                    return self.send(200, f.read(), "application/octet-stream",
                                     [("Content-Disposition", "attachment; filename=" + parts[4])])
        self.send(404, b"not found", "text/plain")


if __name__ == "__main__":
    signal.signal(signal.SIGTERM, lambda *_: sys.exit())
    try:
        ThreadingHTTPServer(("localhost", PORT), Handler).serve_forever()
    finally:
        shutil.rmtree(ROOT, ignore_errors=True)
