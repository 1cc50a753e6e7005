#!/usr/bin/env python3
"""Stand-in for the union's web service (webservices.php), a server this machine cannot reach.

python3 stubs/webservices.py [port] [contacts file]
Listens on 127.0.0.1 (port 0 picks a free one), prints its address first, and answers POSTs by the
field "type" from webservices.json; a contact message is printed and appended to the contacts file.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "webservices.json"), encoding="utf-8"))
CONTACTS = sys.argv[2] if len(sys.argv) > 2 else "contacts.log"


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        form = {key: values[0] for key, values in parse_qs(body).items()}
        kind = form.get("type")
        if self.path != "/webservices.php":
            status, answer = 404, {"erreur": "page inconnue : " + self.path}
        elif kind in DATA:
            status, answer = 200, {kind: DATA[kind]}
        elif kind == "contact":
            line = json.dumps({key: form.get(key, "") for key in ("nom", "email", "message")}, ensure_ascii=False)
            print("contact " + line, flush=True)
            with open(CONTACTS, "a", encoding="utf-8") as contacts:
                contacts.write(line + "\n")
            status, answer = 200, {"contact": "ok"}
        else:
            status, answer = 400, {"erreur": "type inconnu : %s" % kind}
        data = json.dumps(answer, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
print("http://127.0.0.1:%d/webservices.php" % server.server_port, flush=True)
server.serve_forever()
