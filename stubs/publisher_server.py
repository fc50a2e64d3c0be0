#!/usr/bin/env python3
"""Stand-in for the publisher's start-up check server, on this machine only.

Answers a POST with "Yes" when its appid field is one of the ids given on the command line,
and "No" otherwise. Each request is printed.
Usage: python3 stubs/publisher_server.py [--port 8765] [APPID ...]"""
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

args = sys.argv[1:]
port = 8765
if args[:1] == ["--port"]:
    port, args = int(args[1]), args[2:]
approved = set(args)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        answer = "Yes" if parse_qs(body).get("appid", [""])[0] in approved else "No"
        print("request %s %s -> %s" % (self.path, body, answer), flush=True)
        self.send_response(200)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(answer)))
        self.end_headers()
        self.wfile.write(answer.encode())

    def log_message(self, format, *args):
        pass


server = HTTPServer(("127.0.0.1", port), Handler)
print("listening on 127.0.0.1:%d, approving: %s" % (port, " ".join(sorted(approved)) or "none"), flush=True)
server.serve_forever()
